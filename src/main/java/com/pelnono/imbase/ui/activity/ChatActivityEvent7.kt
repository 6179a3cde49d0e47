/*
 * Deletes the holder's message from the database on a new thread, but only when the activity's
 * chat type is 5. For any other type it does nothing.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.holder.ChatMsgIndexedHolder
import kotlin.concurrent.thread

class ChatActivityEvent7(private val activity: ChatActivity, private val msgReSendEvent: ChatMsgIndexedHolder) : () -> Unit {

    override fun invoke() {
        if (activity.chatType == 5) {
            thread {
                ImDb.instance().chatMsgDao().delete(msgReSendEvent.chatMsgTable)
            }
        }
    }
}
