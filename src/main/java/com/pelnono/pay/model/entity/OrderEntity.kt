/*
 * Serializable order row returned by getOrderList; status defaults to 0.
 */
package com.pelnono.pay.model.entity

import java.io.Serializable

class OrderEntity : Serializable {

    var id: Long? = null
    var paymentType: Int? = null  // 支付方式 1-微信 2-支付宝
    var name: String? = null
    var status = 0

}
