/*
 * Serializable WeChat app-pay parameters, which doWxPay copies field by field into a PayReq.
 */
package com.pelnono.pay.model.entity

import java.io.Serializable

/**
 * 微信支付返回数据
 */
class WxPayTradeAppEntity : Serializable {

    var nonceStr: String? = null
    var packageValue: String? = null
    var timeStamp: String? = null
    var sign: String? = null

    var partnerId: String? = null
    var prepayId: String? = null
    var appId: String? = null
}
