/*
 * Handles a group video call invitation that arrives live. It registers call config for the room
 * if none exists, sets the group id from the chat id, answers the call, posts the master group id
 * on EventBus and then flushes offline messages. An invitation from offline delivery only triggers
 * the flush, so no call is set up for it.
 */
package com.pelnono.imbase.im.call

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.content.ImGroupVideoChatInviteContent
import com.pelnono.imbase.kurento.payloads.IdPayload
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

class CallStartHandler private constructor() : GroupTipMessages() {

    private object InstanceHolder {
        val instance = CallStartHandler()
    }

    fun handleStart(sends: ImSends<ImSendMessage<ImGroupVideoChatInviteContent>>, fromOffline: Boolean) {
        if (fromOffline) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }
        val content = sends.message?.content
        val chatId = sends.message?.contentId ?: 0L
        val toId = sends.message?.operationId ?: 0L
        val groupId = sends.message?.content?.masterGroupId ?: 0L
        Logger.logWithTag("IM消息", "520--roomId:" + chatId)
        val type = content?.type ?: 10001
        val template = ArrayList<Any>()
        // Existing config for this chat id is kept: saveCallConfig runs only when the room has no
        // current user model, and then with an empty template list.
        if (VideoChatManager.instance().currentUser(chatId) == null) {
            VideoChatManager.instance().saveCallConfig(
                chatId, groupId, type, toId, 5,
                template
            )
        }
        // Both setGroupId and answerCalled take the chat id from contentId, not masterGroupId.
        VideoChatManager.instance().setGroupId(chatId)
        VideoChatManager.instance().answerCalled(chatId)
        EventBus.getDefault().post(IdPayload(groupId))
        MessageListManager.instance.flushOfflineMessages()
    }

    companion object {

        val instance: CallStartHandler
            get() = InstanceHolder.instance
    }
}
