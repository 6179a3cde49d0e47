/*
 * Generic message envelope holding the chat type, the sender and target users, a payload of type T
 * in both content and message, flags and timing. Every field carries @Expose, so Gson includes
 * them when it is set to serialize only exposed fields, and the class is also Java-serializable.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose

import java.io.Serializable

class ImSends<T> : Serializable {
    //会话类型
    @Expose
    var chatType: Int = 0

    //发送消息实体类
    @Expose
    var content: T? = null

    //用户信息
    @Expose
    var from: ImUser? = null

    //分组类型
    @Expose
    var groupType: Int = 0

    //是否At单聊
    @Expose
    var isAtPrivate: Boolean = false

    //阅后即焚
    @Expose
    var isFire: Boolean = false

    //是否是离线消息
    @Expose
    var isOffline: Boolean = false

    //消息类型
    @Expose
    var message: T? = null

    //自定义消息类型
    @Expose
    var msgType: String? = null

    //多端同步
    @Expose
    var remark: ImRemarkModel? = null

    @Expose
    var serverTime: Long = 0

    @Expose
    var subCmd: Int = 0

    @Expose
    var time: String? = null

    @Expose
    var to: ImUser? = null

    //记录发送的唯一值
    @Expose
    var uniqueKey: String? = null

    //发送方的id
    @Expose
    var recieverId: Long = -1
}
