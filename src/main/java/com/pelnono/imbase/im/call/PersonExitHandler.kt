/*
 * Handles a notice that a participant left a call. The flow matches the owner-exit handler: it
 * ignores the local user's own exit, requires a call config for a nonzero room, and inserts a quit
 * tip via quitMsgInsert. Its callback then reacts only if the room is current. When the call
 * screen is visible, the person is removed from the room before the screen is reopened. Every path
 * ends in flushOfflineMessages.
 */
package com.pelnono.imbase.im.call

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImPersonExitEntity
import com.yh.app_core.log.Logger

class PersonExitHandler private constructor() : GroupTipMessages() {
    companion object {
        val instance: PersonExitHandler = SingletonHolder.holderInstance
    }

    private object SingletonHolder {
        val holderInstance = PersonExitHandler()
    }

    fun onPersonExit(imSends: ImSends<ImSendMessage<ImPersonExitEntity>>, isOfflineMessage: Boolean) {
        // A missing id becomes 0, which the check below treats as no room.
        val roomId = imSends.message?.contentId ?: 0L

        Logger.log("        if (VideoUtil.instance.isReturnUpdateSize(roomId)){\n" +
                "            MsgLogUtils.instance().updateSize()\n" +
                "            return\n" +
                "        }${isOfflineMessage}")

        val userId = imSends.message?.operationId ?: 0L

        if (userId == App.getInstance().getUserInfo.id) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }

        val callConfig = VideoChatManager.instance().findCallConfig(roomId)

        if (roomId == 0L || callConfig == null) {
            MessageListManager.instance.flushOfflineMessages()
        } else {
            val chatId = callConfig.chatId
            // Chat type 2 addresses the tip to the config's chat id, otherwise to the leaving
            // user.
            val friendId = if (callConfig.chatType == 2) chatId else userId
            VideoChatManager.instance().quitMsgInsert(roomId, 3, userId, friendId) {
                leaveRoomWithCheck(userId, roomId)
            }
        }
    }

    private fun leaveRoomWithCheck(userId: Long, roomId: Long) {
        if (VideoChatManager.instance().isCurrentRoom(roomId)) {
            if (VideoChatManager.instance().isCallScreenVisible()) {
                // Removal comes before openCallScreen so the reopened screen reflects the
                // departure.
                VideoChatManager.instance().removePerson(roomId)
                VideoChatManager.instance().openCallScreen()
            } else if (roomId != 0L) {
                VideoChatManager.instance().hangupCall(roomId, userId)
            }
        }
        MessageListManager.instance.flushOfflineMessages()
    }
}
