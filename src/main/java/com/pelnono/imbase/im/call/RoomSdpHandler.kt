/*
 * Passes a peer's SDP from an incoming message to VideoChatManager.setupConnection, with the
 * sender id and whether it is an offer. Offline messages and SDP sent by the local user are not
 * applied. Every path ends in flushOfflineMessages.
 */
package com.pelnono.imbase.im.call

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.RoomSdpP2PIMDto
import com.yh.app_core.log.Logger

class RoomSdpHandler private constructor() : GroupTipMessages() {
    companion object {
        val instance: RoomSdpHandler = SingletonHolder.holderInstance
    }

    private object SingletonHolder {
        val holderInstance = RoomSdpHandler()
    }

    fun onRoomSdp(imSends: ImSends<ImSendMessage<RoomSdpP2PIMDto>>, isOfflineMessage: Boolean) {
        //离线消息不处理
        if (isOfflineMessage) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }

        // Missing fields fall back to user 0, an empty sdp string and not-an-offer, and are still
        // passed on unless the local user's id matches.
        val userId: Long = imSends.message?.content?.userId ?: 0L
        // The group id is only used in the log line below.
        val group: Long = imSends.message?.content?.groupId ?: 0L
        val sdp: String = imSends.message?.content?.sdp ?: ""
        val isOffer: Boolean = imSends.message?.content?.isOffer ?: false

        Logger.log("if (VideoChatManager.instance().isCurrentRoom(group) && App.instance.getUserInfo.id != userId) {")
        // 如果是当前登录用户发送的就不处理
        if (App.getInstance().getUserInfo.id != userId) {
            Logger.log("____________________________有人加入______$userId")
            VideoChatManager.instance().setupConnection(userId, sdp, isOffer)
        }
        Logger.log("}___________________收到用户进去视频聊天，开始推流$group")

        // Runs whether or not a connection was set up.
        MessageListManager.instance.flushOfflineMessages()
    }
}
