/*
 * System notice as parsed by Gson, with untyped sender and receiver maps and a loosely typed
 * content.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson writes content under "Content" but reads either "Content" or "content"; if neither is
 * present, content stays a plain Any object.
 */
class SystemMsgModel {
    //会话类型
    @Expose
    var chatType: Int = 0

    // 接口中的cmd
    @Expose
    var cmdType: Int = 0

    //发送方
    @Expose
    lateinit var imFrom: Map<String, Any>

    //接收方
    @Expose
    lateinit var imTo: Map<String, Any>

    //服务器时间
    @Expose
    var serverTime: Long = 0

    // 接口中的subcmd
    @Expose
    var subCmd: Int = 0

    //被撤回消息对象类型
    @Expose
    var toType: Int = 0

    // 唯一识别id
    @Expose
    lateinit var uniqueKey: String

    //发送消息实体类
    @Expose
    @SerializedName(value = "Content", alternate = ["content"])
    var content: Any = Any()


    //发送方的id
    @Expose
    var recieverId: Long = -1
}
