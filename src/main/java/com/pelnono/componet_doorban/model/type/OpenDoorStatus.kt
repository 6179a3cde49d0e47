/*
 * Two Int codes for an open-door result: success is 0 and failure is 1, so any nonzero value here
 * means failure.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//开门状态
@IntDef(OpenDoorStatus.FAIL, OpenDoorStatus.SUCCESS)
@Retention(AnnotationRetention.SOURCE)
annotation class OpenDoorStatus {
    companion object {
        //失败
        const val FAIL = 1
        //成功
        const val SUCCESS = 0
    }
}
