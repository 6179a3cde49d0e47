/*
 * Holds a monitor login reply as Gson fills it in; each annotated field reads either a capitalized
 * or a camel-case JSON key, whichever one the payload uses.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.SerializedName

/**
 *    desc   : 监控登录返回数据
 */
class MonitorLoginRsp {
    var key: String? = null

    // 昵称
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null

    // 头像
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    // 账号
    @SerializedName(value = "Account", alternate = ["account"])
    var acount: String? = null

    // hg号
    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null

    // 用户状态
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0

    // userId
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: String? = null

    // 时间
    @SerializedName(value = "Time", alternate = ["time"])
    var time: Long = 0L
}
