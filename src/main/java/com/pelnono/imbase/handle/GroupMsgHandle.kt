/*
 * Handles group messages of type 5 like point-to-point chat but without the card rewrite. The map
 * is decoded through JSON into ImSends. Offline messages then join MessageListManager's pending
 * list, and online ones are saved with ChatMsgHelper.saveMsg.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.util.ChatMsgHelper
import com.yh.app_core.log.Logger

/**
 * 群消息处理
 */
class GroupMsgHandle : BaseSocketHandle() {


    override val type = 5

    internal inner class GroupMsgType : TypeToken<ImSends<String>>()

    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        Logger.log("___________________收到群消息")
        /**
         * The decoded object goes to the ImSends overload with isOffLine left at its declared
         * default.
         */
        val imSend = toJson(data).fromJson<ImSends<Any>>((GroupMsgType().type))
        businessHandle(imSend, cmd)
        return true
    }

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, isOffLine: Boolean): Boolean {
        if (isOffLine) {
            MessageListManager.instance().addPendingChatMsg(ChatMsgHelper.fromImSends(imSends))
                ?.flushOfflineMessages()
        } else {
            ChatMsgHelper.saveMsg(ChatMsgHelper.fromImSends(imSends), true)
        }
        return true
    }
}
