/*
 * Int codes for the payment method, with -1 meaning unset; they use the same values as
 * OrderEntity.paymentType.
 */
package com.pelnono.pay.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class PayType {
    companion object {
        const val UN_DEFINED = -1 // 未定义
        const val WX_PAY = 1 // 微信支付
        const val ALI_PAY = 2 // 支付宝
    }
}
