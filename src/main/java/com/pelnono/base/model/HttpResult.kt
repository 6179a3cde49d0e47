package com.pelnono.base.model

import com.google.gson.annotations.SerializedName

/**
 *@function: 封装网络请求返回的 通用 数据类
 */
data class HttpResult<T>(
    @SerializedName(value = "Code", alternate = ["code"])
    var code: Int,

    @SerializedName(value = "Success", alternate = ["success"])
    var success: Boolean,

    @SerializedName(value = "Message", alternate = ["message"])
    var message: String?,

    @SerializedName(value = "Data", alternate = ["data"])
    var data: T,

    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int
)
