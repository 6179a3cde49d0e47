/*
 * Handles a notice that a room owner left a call. Messages whose operator is the local user are
 * only flushed. Otherwise, when a call config exists for the room, quitMsgInsert is called with
 * the code 3, and its callback runs leaveRoom. leaveRoom acts only when the room is the current
 * one: it opens the call screen if that screen is visible, otherwise it hangs up. Offline messages
 * are not skipped here; isOfflineMessage only appears in the log text.
 */
package com.pelnono.imbase.im.call

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImOwnerExitEntity
import com.yh.app_core.log.Logger
import java.util.ArrayList

class OwnerExitHandler private constructor() : GroupTipMessages() {
    companion object {
        val instance: OwnerExitHandler = SingletonHolder.holderInstance
    }

    private object SingletonHolder {
        val holderInstance = OwnerExitHandler()
    }

    fun onOwnerExit(imSends: ImSends<ImSendMessage<ArrayList<ImOwnerExitEntity>>>, isOfflineMessage: Boolean) {
        // Left nullable; null is looked up as room 0 below.
        val roomId: Long? = imSends.message?.contentId

        Logger.log("        if (VideoUtil.instance.isReturnUpdateSize(roomId)){\n" +
                "            MsgLogUtils.instance().updateSize()\n" +
                "            return\n" +
                "        }${isOfflineMessage}")

        val userId: Long = imSends.message?.operationId ?: 0L

        if (userId == App.getInstance().getUserInfo.id) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }

        val callConfig = VideoChatManager.instance().findCallConfig(roomId ?: 0L)

        // Room 0 is skipped, while a null id passes this test and uses the config found for 0.
        if ((roomId == null || roomId != 0L) && callConfig != null) {
            val chatId = callConfig.chatId
            // For chat type 2 the quit tip goes to the config's chat id, otherwise to the leaving
            // user.
            val friendId = if (callConfig.chatType == 2) chatId else userId
            VideoChatManager.instance().quitMsgInsert(roomId
                    ?: 0L, 3, userId, friendId) {
                leaveRoom(userId, roomId)
            }
        } else {
            MessageListManager.instance.flushOfflineMessages()
        }
    }

    private fun leaveRoom(userId: Long, roomId: Long?) {
        if (VideoChatManager.instance().isCurrentRoom(roomId)) {
            if (VideoChatManager.instance().isCallScreenVisible()) {
                VideoChatManager.instance().openCallScreen()
            } else {
                // With a null room id nothing is hung up, but the flush below still runs.
                roomId?.let {
                    VideoChatManager.instance().hangupCall(it, userId)
                }
            }
        }
        MessageListManager.instance.flushOfflineMessages()
    }
}
