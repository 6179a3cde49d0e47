/*
 * Declares five Int codes, 0 to 4, for a house's charge state, with a source-only annotation that
 * lets lint check annotated Int parameters or fields against exactly these codes.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//缴费状态 ( 0 未缴费 ,1 已缴费，2 欠费 )
@IntDef(
    HouseChargeStatus.NO_PAY,
    HouseChargeStatus.PAID,
    HouseChargeStatus.ARREARS,
    HouseChargeStatus.NONE,
    HouseChargeStatus.EXTEND_VALIDITY_PERIOD
)
@Retention(AnnotationRetention.SOURCE)
annotation class HouseChargeStatus {
    companion object {
        //未缴费
        const val NO_PAY = 0

        //已缴费
        const val PAID = 1

        //欠费
        const val ARREARS = 2

        //未设置
        const val NONE = 3


        //VIP-延长有效期
        const val EXTEND_VALIDITY_PERIOD = 4
    }
}
