/*
 * Handles a call-cancel message. It maps the message's contentId, 0 when absent, to a chat id
 * through VideoChatManager and posts that id on EventBus as an IdPayload. It then removes the room
 * for the contentId and flushes offline messages. The single instance is created lazily and
 * reached through the companion's instance property.
 */
package com.pelnono.imbase.im.call

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.payloads.IdPayload
import org.greenrobot.eventbus.EventBus

class CallCancelHandler private constructor() : GroupTipMessages() {

    private object InstanceHolder {
        val instance = CallCancelHandler()
    }

    fun handleCancel(sends: ImSends<ImSendMessage<Void>>, fromOffline: Boolean) {
        val groupId = sends.message?.contentId ?: 0L
        val chatId = VideoChatManager.instance().getChatId(groupId)
        EventBus.getDefault().post(IdPayload(chatId))
        VideoChatManager.instance().removeRoom(groupId)
        MessageListManager.instance.flushOfflineMessages()
    }

    companion object {

        val instance: CallCancelHandler
            get() = InstanceHolder.instance
    }
}
