/*
 * Lint-checked card status codes. Code 2 is named DELETE, but its comment describes it as not yet
 * in effect.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 卡片状态
 */
@IntDef(CardStatus.NORMAL, CardStatus.STOP, CardStatus.DELETE
)
@Retention(AnnotationRetention.SOURCE)
annotation class CardStatus{

    companion object{
        //正常
        const val NORMAL = 0
        //挂失／异常
        const val STOP = 1
        //未生效
        const val DELETE = 2
    }
}
