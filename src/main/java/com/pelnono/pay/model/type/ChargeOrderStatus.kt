/*
 * Groups the Int order-status codes 0 to 8 under one annotation; with SOURCE retention it is gone
 * at runtime and does not limit which Ints callers pass.
 */
package com.pelnono.pay.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class ChargeOrderStatus {
    companion object {

        const val NONE_PAYMENT: Int = 0 //  未支付
        const val NONE_DELIVERY: Int = 1 //  未发货
        const val DELIVERY: Int = 2 //  未收货
        const val NONE_COMMENT: Int = 3 //  未评价
        const val FINISH: Int = 4 //  交易成功
        const val REFUND: Int = 5 //  退款中
        const val SERVICING: Int = 6
        const val CANCEL: Int = 7 //  已取消
        const val REFUND_SUCCESS: Int = 8 //  退款成功

    }
}
