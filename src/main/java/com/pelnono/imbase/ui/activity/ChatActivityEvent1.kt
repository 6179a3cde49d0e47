/*
 * When invoked, deletes the chat message carried by the position holder from the database, on
 * whichever thread calls it.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.holder.ChatMsgPositionHolder

class ChatActivityEvent1(private val delChatMsgEvent: ChatMsgPositionHolder) : () ->Unit {

    override fun invoke() {
        ImDb.instance().chatMsgDao()
                .delete(delChatMsgEvent.chatMsg)
    }
}
