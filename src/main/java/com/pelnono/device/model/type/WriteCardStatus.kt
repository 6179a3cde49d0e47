/*
 * Card-writing state codes whose numeric order differs from process order, since in progress is 0
 * and pending is 1.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

/**
 *     desc   : 写卡状态
 */
@IntDef(WriteCardStatus.WRITING, WriteCardStatus.WAIT,WriteCardStatus.COMPLETE)
@Retention(AnnotationRetention.SOURCE)
annotation class WriteCardStatus {
    companion object {
        const val WRITING = 0  //写卡中
        const val WAIT = 1 //待写卡
        const val COMPLETE = 2 //写卡完成
    }
}
