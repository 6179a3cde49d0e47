/*
 * Location-share message envelope exposed to Gson; its lateinit content, users and uniqueKey throw
 * if read before they are assigned.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose

import java.io.Serializable

class MapShare : Serializable {



    @Expose
    var chatType: Int = 0 //会话类型
    @Expose
    lateinit var content: ImMapShareContent
    @Expose
    var contentType: Int = 0
    @Expose
    lateinit var from: ImUser //用户信息
    @Expose
    var serverTime: Long = 0
    @Expose
    var subCmd: Int = 0
    @Expose
    var time: Long = 0
    @Expose
    lateinit var to: ImUser
    @Expose
    lateinit var uniqueKey: String //记录发送的唯一值
    @Expose
    var recieverId: Long = -1 //发送方的id

    companion object {

        /**
         * A fixed id keeps Java-serialized instances readable after compatible class changes.
         */
        private const val serialVersionUID = -4785336403130735736L
    }
}
