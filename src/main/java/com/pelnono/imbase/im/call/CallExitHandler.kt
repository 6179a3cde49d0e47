package com.pelnono.imbase.im.call

import com.pelnono.base.App
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImExitEntity
import com.yh.app_core.log.Logger

class CallExitHandler private constructor() : GroupTipMessages() {

    private object InstanceHolder {
        val instance = CallExitHandler()
    }

    fun handleExit(sends: ImSends<ImExitEntity>, fromOffline: Boolean) {
        // A missing id becomes 0, which ends handling at the room check below.
        val roomId = sends.message?.contentId?.toLong() ?: 0L
        Logger.logWithTag("IM消息", "518--roomId:$roomId")
        Logger.log(
            "        if (VideoUtil.instance.isReturnUpdateSize(roomId)) {\n" +
                    "            MsgLogUtils.instance().updateSize()\n" +
                    "            return\n" +
                    "        }"
        )
        val toId = sends.message?.operationId?.toLong() ?: 0L
        // When the exiting user is the current user, only the queue is flushed and rooms stay
        // unchanged.
        if (toId == App.instance.getUserInfo.id) {
            MessageListManager.getInstance().flushOfflineMessages()
            return
        }
        val videoModel = VideoChatManager.instance().currentUser(roomId)
        if (roomId == 0L || videoModel == null) {
            MessageListManager.getInstance().flushOfflineMessages()
            return
        }
        val chatId = videoModel.chatId
        // With chatType 2 the room's chatId is used; otherwise the exiting user's id is used.
        val chatId2 = if (videoModel.chatType == 2) chatId else toId
        VideoChatManager.instance().exitRoom(roomId, 4, toId, chatId2) { video ->
            if (VideoChatManager.instance().isMyCancle) {
                Logger.log("if (!isMyCancle) {")
                VideoChatManager.instance().removeRoom(roomId)
                VideoChatManager.instance().reset()
                Logger.log("                }\n                leaveRoom()")
            } else if (toId == App.instance.getUserInfo.id) {
                VideoChatManager.instance().reset()
            } else if (roomId != 0L) {
                VideoChatManager.instance().removeParticipant(roomId, toId)
            }
            // The flush waits for the exitRoom callback, so queued offline messages stay held
            // until it runs.
            MessageListManager.getInstance().flushOfflineMessages()
        }
    }

    companion object {

        val instance: CallExitHandler
            get() = InstanceHolder.instance
    }

}
