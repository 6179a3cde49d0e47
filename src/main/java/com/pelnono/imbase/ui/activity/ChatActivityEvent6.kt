/*
 * When invoked, asks the chat message helper to resend the message held in the indexed holder.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.group.ChatMessageHelper
import com.pelnono.imbase.holder.ChatMsgIndexedHolder

class ChatActivityEvent6(private val msgReSendEvent: ChatMsgIndexedHolder) : () -> Unit {

    override fun invoke() {
        ChatMessageHelper.instance.resendMsg(msgReSendEvent.chatMsgTable)
    }
}
