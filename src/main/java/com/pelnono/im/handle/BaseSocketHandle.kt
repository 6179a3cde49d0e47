/*
 * Shared receive path for typed messages: a subclass supplies type, and handle takes only packets
 * whose command matches it. Each new message saves the server time, is recorded against duplicates
 * and acknowledged with sendAck. It is then passed through the optional interceptor to
 * businessHandle(map, cmd), which subclasses can override. The list of seen keys belongs to each
 * handler instance.
 */
package com.pelnono.im.handle

import com.pelnono.base.extensions.getStringTag
import com.pelnono.im.base.MsgInterceptor
import com.pelnono.im.extensions.sendAck
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.UniquKey
import com.pelnono.im.protocol.Packet
import com.yh.app_core.log.Logger
import com.pelnono.base.App

/**
 * <p>
 * 处理基类
 * </p>
 */
abstract class BaseSocketHandle : IMessageHandle {

    var interceptor: MsgInterceptor? = null

    /**
     * Keys already handled, matched on both uniqueKey and recieverId.
     */
    private var uniqueKeyArr: MutableList<UniquKey> = arrayListOf()

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, offline: Boolean): Boolean {
        Logger.log("businessHandleimSends")
        return true
    }

    /**
     * 业务处理
     */
    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        Logger.log("businessHandle")
        return true
    }

    override fun handle(msg: Packet, cmd: Byte): Boolean {
        val map = msg.map
        try {
            //判断是否本人处理
            if (type != cmd.toInt()) return false

            var uniqueKey = ""
            // Messages missing both fields share the key ("", -1), so only the first of them is
            // processed.
            var recieverId: Long = -1

            if (map["uniqueKey"] != null)
                uniqueKey = map["uniqueKey"].toString()
            if (map["recieverId"] != null)
                recieverId = map["recieverId"].toString().toLong()

            if (map["serverTime"] != null) {
                val serverTime = map["serverTime"].toString().toLong()
                // serverTime is saved per user under "serverTime" plus the user id. A non-numeric
                // value throws, and handling ends in the catch.
                App.getInstance().mmkv.encode("serverTime" + App.getInstance().getUserInfo.id, serverTime)
            }

            //去重
            if (uniqueKeyArr.isNotEmpty()) {
                for (item in uniqueKeyArr) {
                    if (uniqueKey == item.uniquKey && recieverId == item.deputyId) {
                        // A duplicate is dropped before the ACK, so it is neither acknowledged
                        // again nor handed to business code.
                        return false
                    }
                }
            }

            val key = UniquKey(uniqueKey, recieverId)

            uniqueKeyArr.add(key)
            //直接回复
            sendAck(uniqueKey, recieverId)

            //拦截器拦截 (no interceptor lets every message through)
            if (interceptor?.intercept(msg) != false) {
                businessHandle(msg.map, cmd)
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(this),e.message)
        }
        // Every path returns false, even after the message was handled.
        return false
    }

    abstract val type : Int
}
