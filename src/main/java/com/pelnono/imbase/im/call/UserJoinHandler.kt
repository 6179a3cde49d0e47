/*
 * Reacts to a user joining a group video chat by starting a push to that user. It only does so
 * when the group is active and the joiner is not the current user. Offline batches are only
 * flushed. Live messages always end by flushing the offline message list.
 */
package com.pelnono.imbase.im.call

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImPushEntity
import com.yh.app_core.log.Logger

class UserJoinHandler : GroupTipMessages() {
    companion object {
        val instance: UserJoinHandler = SingletonHolder.getInstance()
    }

    fun handle(
            msgs: ImSends<ImSendMessage<ImPushEntity>>,
            isOffline: Boolean
    ) {
        if (isOffline) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }
        // Missing user or group ids default to 0L.
        val uid = msgs.message?.content?.userId ?: 0L
        val gid = msgs.message?.content?.groupId ?: 0L

        // Skips the push when the current user's own join is echoed back, or when the group is not
        // the active one.
        if (VideoChatManager.instance().isGroupActive(gid) && App.instance.getUserInfo.id != uid) {
            Logger.log("____________________________有人加入______" + uid)
            // Drops any existing peerConnections entry for this user, so startPush runs without
            // the earlier entry.
            if (VideoChatManager.instance().peerConnections[uid] != null)
                VideoChatManager.instance().peerConnections.remove(uid)
            VideoChatManager.instance().startPush(uid)
        }
        Logger.log("___________________收到用户进去视频聊天，开始推流")
        MessageListManager.instance.flushOfflineMessages()
    }

    private object SingletonHolder {
        private val holder: UserJoinHandler = UserJoinHandler()
        fun getInstance(): UserJoinHandler {
            return holder
        }
    }
}
