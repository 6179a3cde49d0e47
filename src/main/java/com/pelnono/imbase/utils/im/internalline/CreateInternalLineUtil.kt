/*
 * Turns an incoming create-internal-line packet into a local system chat record and saves it.
 * handleCreateLineMessage on the shared instance captures the operation id, the current user, the
 * packet time and the content, then builds a ChatMsgTable inside the fetchUserByLocal callback and
 * passes it to saveChatMsg.
 */
package com.pelnono.imbase.utils.im.internalline

import android.util.Log
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils

class CreateInternalLineUtil:BaseImSystemUtils() {
    /**
     * The JVM initialises a nested object lazily and only once, so instance is one shared
     * CreateInternalLineUtil.
     */
    private object CreateLineUtilHolder { val holder = CreateInternalLineUtil() }
    companion object {
        val instance = CreateLineUtilHolder.holder
    }

    fun handleCreateLineMessage(msg: Packet,imSend: ImSendMessage<String>,offline :Boolean){
        // A null operation id falls back to 0L, which then serves as the chat id, the sender and
        // the key prefix.
        val to=imSend.operationId?: 0L

        var userInfo = App.instance.getUserInfo
        var itTime=msg.ukTime
        var contentId = imSend.contentId
        var contentToId = imSend.content
        UserCheckUtils.getInstance().fetchUserByLocal(to){userModel ->
            val chatMsgTable = ChatMsgTable()
            chatMsgTable.chatId = to
            chatMsgTable.from = to
            chatMsgTable.to = userInfo.id
            chatMsgTable.type = 1
            chatMsgTable.chatType = 2
            chatMsgTable.time = itTime
            // The key is built by string concatenation: to 15 and time 1700 give "151700".
            chatMsgTable.uniqueKey = "" + to + chatMsgTable.time
            chatMsgTable.msgStatus = 2
            chatMsgTable.remark = ImRemarkModel().apply { this.publicObjectString= contentId.toString() }
            chatMsgTable.msgType = 526
            chatMsgTable.message = contentToId + App.instance.baseContext.getString(R.string.create_internal_line_message)
            Log.d("chatMsgTable", chatMsgTable.toJson())
            saveChatMsg(chatMsgTable)
        }
    }

}
