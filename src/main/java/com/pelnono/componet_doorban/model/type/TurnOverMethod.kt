/*
 * Three Int codes for the billing method, 0 unlimited, 1 charged by number of accesses and 2
 * charged by time, which lint checks through the annotation.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//计费方式
@IntDef(
    TurnOverMethod.NO_LIMIT_ACCESS,
    TurnOverMethod.ACCESS_PERIOD,
    TurnOverMethod.LIMIT_PERIOD
)
@Retention(AnnotationRetention.SOURCE)
annotation class TurnOverMethod {
    companion object {
        //不限次数扣费
        const val NO_LIMIT_ACCESS = 0

        //按次数扣费
        const val ACCESS_PERIOD = 1

        //按时间扣费
        const val LIMIT_PERIOD = 2
    }
}
