/*
 * Gson-mapped reply of the Alipay app-pay endpoints, holding a body string and a success flag.
 */
package com.pelnono.pay.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 阿里支付返回数据
 */
class AlipayTradeAppEntity : Serializable {

    @Expose
    @SerializedName(
        value = "Body", alternate = ["body"]
    )
    var body: String? = null

    @Expose
    @SerializedName(
        value = "Success", alternate = ["success"]
    )
    var success = false

}
