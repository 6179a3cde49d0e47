/*
 * Handles point-to-point chat messages of type 2. A raw map is decoded through JSON into ImSends
 * and handed to the ImSends overload. That overload rewrites card messages into readable text,
 * then queues offline messages or saves online ones through ChatMsgHelper.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.R
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.util.ChatMsgHelper
import com.yh.app_core.log.Logger

/**
 * 点对点消息处理
 */
class ChatHandle : BaseSocketHandle() {


    override val type = 2

    internal inner class ChatMsgType : TypeToken<ImSends<String>>()

    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        Logger.log("___________________收到点对点消息")
        val imSend = toJson(data).fromJson<ImSends<Any>>((ChatMsgType().type))
        /**
         * The decoded object goes to the ImSends overload with isOffLine left at its declared
         * default.
         */
        businessHandle(imSend, cmd)
        return true
    }

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, isOffLine: Boolean): Boolean {
        // 名片消息
        if (imSends.msgType?.toInt() == 5) {
            val context = App.instance.applicationContext
            imSends.message = context.getString(
                R.string.recommend_it_to_you,
                if (imSends.remark?.isInvalidCard == true) context.getString(R.string.empty_card) else imSends.remark?.cardNickName
                    ?: ""
            )
        }
        if (isOffLine) {
            // Offline messages wait in the pending list, and the flush runs only if
            // addPendingChatMsg returns non-null.
            MessageListManager.instance().addPendingChatMsg(ChatMsgHelper.fromImSends(imSends))
                ?.flushOfflineMessages()
        } else {
            ChatMsgHelper.saveMsg(ChatMsgHelper.fromImSends(imSends), true)
        }
        return true
    }
}
