/*
 * Handles the IM push that a participant joined a video room. Online messages about the current
 * room from another user reset that user's peer connection entry and subscribe to their media, and
 * offline messages are ignored. getInstance always returns the same single instance.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImPushEntity
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.yh.app_core.log.Logger

/**
 * 人员加入房间通知
 */
class WebRtcParticipantPublishMediaUtil: BaseImSystemUtils(){
    private object InstanceHolder {
        val util = WebRtcParticipantPublishMediaUtil()
    }

    companion object{
        private val sharedInstance:WebRtcParticipantPublishMediaUtil = InstanceHolder.util
        fun getInstance(): WebRtcParticipantPublishMediaUtil {
            return sharedInstance
        }
    }

    /**
     * 有人加入房间通知
     */
    fun onUserJoin(imSend: ImSendMessage<ImPushEntity>, offline: Boolean) {
        val userId = imSend.content?.userId ?: 0
        val groupId = imSend.content?.groupId ?: 0
        // 如果是离线消息 则直接不处理
        if (!offline){
            if (VideoChatManager.instance().isSameRoom(groupId) && App.instance.getUserInfo.id != userId){
                Logger.log("____________________________有人加入______$userId")
                // 清空该用户对象信息
                if (VideoChatManager.instance().peerConnections[userId] != null){
                    VideoChatManager.instance().peerConnections.remove(userId)
                }
                VideoChatManager.instance().subscribeUser(userId)
            }
            // This is logged for every online message, even when the room check above fails.
            Logger.log("___________________收到用户进去视频聊天，开始推流")
        }
    }
}
