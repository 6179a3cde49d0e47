/*
 * Turns an incoming internal-line invite packet into a local system chat record and saves it.
 * handleInviteUserMessage captures the operation id, the current user, the packet time and the
 * InviteUserEntity, then fills a ChatMsgTable inside the fetchUserByLocal callback and passes it
 * to saveChatMsg.
 */
package com.pelnono.imbase.utils.im.internalline

import android.util.Log
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.internal_line.model.entity.InviteUserEntity
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils

class InternalLineInviteUserUtil:BaseImSystemUtils() {
    /**
     * The holder object gives one lazily created shared instance.
     */
    private object InviteUserUtilHolder { val holder = InternalLineInviteUserUtil() }
    companion object {
        val instance = InviteUserUtilHolder.holder
    }

    fun handleInviteUserMessage(msg: Packet,imSend: ImSendMessage<InviteUserEntity>,offline :Boolean){
        // A null operation id falls back to 0L for the chat id, the sender and the key.
        val to=imSend.operationId?: 0L

        var userInfo = App.instance.getUserInfo
        var itTime=msg.ukTime
        var contentToId = imSend.content
        UserCheckUtils.getInstance().fetchUserByLocal(to){userModel ->
            val chatMsgTable = ChatMsgTable()
            chatMsgTable.chatId = to
            chatMsgTable.from = to
            chatMsgTable.to = userInfo.id
            chatMsgTable.type = 1
            chatMsgTable.chatType = 2
            chatMsgTable.time = itTime
            chatMsgTable.uniqueKey = "" + to + chatMsgTable.time
            chatMsgTable.msgStatus = 2
            // The whole entity is kept as JSON in the remark. With null content the safe call
            // yields null, and toString() then stores the text "null".
            chatMsgTable.remark = ImRemarkModel().apply { this.publicObjectString= contentToId?.toJson().toString() }
            chatMsgTable.msgType = 522
            // The message text is the invited entity's name, or null when the content is null.
            chatMsgTable.message = contentToId?.name
            Log.d("chatMsgTable", chatMsgTable.toJson())
            saveChatMsg(chatMsgTable)
        }
    }

}
