/*
 * Processes server acknowledgement packets. handle accepts only cmd 0 and reads the code,
 * serverTime and uniqueKey entries from the packet map. On code 0 it stores the server time for
 * the current user and passes the ack on to ChatMsgHelper.onAck. Both businessHandle overloads
 * only log and return true.
 */
package com.pelnono.imbase.handle

import com.pelnono.base.App
import com.pelnono.base.extensions.getStringTag
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.model.ImSends
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.util.ChatMsgHelper
import com.yh.app_core.log.Logger

class AckHandle : IMessageHandle {

    /**
     * 表示服务端发来的确认信息"code":0
     */
    private val codeKey = "code"

    /**
     * 表示消息的唯一标识
     */
    private val uniqueKeyName = "uniqueKey"

    /**
     * 表示服务端发来的当前时间
     */
    private val serverTimeKey = "serverTime"

    /**
     * 保存服务端发来的时间
     */
    private fun saveServerTime(serverTime: Long) {
        // Non-positive times are dropped. The storage key joins serverTime with the user id, so
        // user 42 is stored under "serverTime42".
        if (serverTime > 0) {
            App.instance.mmkv.encode("$serverTimeKey${App.instance.getUserInfo.id}", serverTime)
            Logger.log("ack 返回 serverTime==:$serverTime")
        }
    }

    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        Logger.log("businessHandle")
        return true
    }

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, isOffLine: Boolean): Boolean {
        Logger.log("businessHandle,imSends")
        return true
    }

    override fun handle(data: Packet, cmd: Byte): Boolean {
        try {
            val map = data.map
            if (cmd.toInt() != 0) {
                return false
            }
            if (map[codeKey] != null) {
                // A missing or non-numeric value makes toInt or toLong throw, and the catch below
                // then returns false.
                val ackCode = map[codeKey].toString().toInt()
                val serverTime = map[serverTimeKey].toString().toLong()
                val uniqueKey = map[uniqueKeyName].toString()
                Logger.log(serverTime.toString())
                if (ackCode == 0) {//确认信息
                    saveServerTime(serverTime)//服务端当前时间
                    ChatMsgHelper.onAck(uniqueKey, map, ackCode)
                }
            }
            // A present but non-zero code, or no code entry at all, still returns true.
            return true
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
            return false
        }
    }
}
