/*
 * Int codes for the result of a charge payment, checked by lint through IntDef only at compile
 * time.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 付款
 */
// 默认
// 跳转充值
// 余额支付成功
// 余额支付时端口被占用
@IntDef(ChargePayType.PAY_DEFAULT,
        ChargePayType.NEED_PAY_RECHARGE,
        ChargePayType.BALANCE_PAY_SUCCESS,
        ChargePayType.OCCUPIED,
        ChargePayType.NOT_EXIST)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargePayType {
    companion object {
        /**
         * The default sits at -1, below every result code, so 0 is a real result: balance payment
         * succeeded.
         */
        const val PAY_DEFAULT = -1
        const val BALANCE_PAY_SUCCESS = 0
        const val NEED_PAY_RECHARGE = 1
        const val OCCUPIED = 2
        const val NOT_EXIST = 3
    }
}
