/*
 * Handles a peer-to-peer SDP message for a room. It builds a WebRtcEntity from the group id, user
 * id, SDP and offer flag, stores it on that room's config and persists the config map. Unless
 * isOtherRoom reports the group, it then registers the sender as a participant. For live messages
 * it also passes the SDP to setLocalPeerDescription. Messages whose userId equals the logged-in
 * user's id are stored but not registered.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.getCallConfig
import com.pelnono.imbase.kurento.extensions.saveCallConfig
import com.pelnono.imbase.kurento.model.dto.RoomSdpP2PIMDto
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.yh.app_core.log.Logger

class WebRtcParticipantP2PUtil : BaseImSystemUtils() {
    private val logTag = "IM消息"

    /**
     * Synchronized on this instance; it reads the whole persisted map, replaces the entry for
     * roomId, saves it and pushes the same map to VideoChatManager.
     */
    @Synchronized
    private fun saveConfig(config: CallConfigTable) {
        val callConfig = getCallConfig()
        callConfig.map[config.roomId] = config
        callConfig.saveCallConfig()
        VideoChatManager.instance().setCallConfigMap(callConfig.map)
    }


    fun handleSdpP2P(imSend: ImSendMessage<RoomSdpP2PIMDto>, offline: Boolean) {
        // Missing content gives ids of 0, an empty SDP and isOffer false, and an entity is still
        // built from these.
        val userId = imSend.content?.userId ?: 0L
        val groupId = imSend.content?.groupId ?: 0L
        val sdp = imSend.content?.sdp ?: ""
        val isOffer = imSend.content?.isOffer ?: false
        Logger.info(logTag, "if (VideoChatManager.instance().isCurrentRoom(group) && App.instance.getUserInfo.id != userId) {")
        val config = VideoChatManager.instance().getRoomConfig(groupId)
        val entity = WebRtcEntity(groupId, userId, sdp, isOffer)
        // Each message replaces the config's webRtcEntity, so only the latest SDP per room is
        // kept; without a config nothing is saved.
        config?.let {
            it.webRtcEntity = entity
            saveConfig(it)
        }

        // For a group that isOtherRoom reports, the SDP is only stored, and no participant or peer
        // description is set.
        if ((VideoChatManager.instance().isOtherRoom(groupId))) {//不是当前房间
            Logger.info(logTag, "updateSize--------1")
        } else {
            if (App.instance.getUserInfo.id != userId) {
                Logger.info(logTag, "____________________________有人加入______$userId")
                VideoChatManager.instance().addParticipant(groupId, entity)
                // Offline messages still add the participant but do not apply the SDP.
                if (offline.not()) VideoChatManager.instance().setLocalPeerDescription(userId, sdp, isOffer)
            }
            Logger.info(logTag, "}___________________收到用户进去视频聊天，开始推流$groupId")
        }

    }


    companion object {
        private val instance = SingletonHolder.holder
        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = WebRtcParticipantP2PUtil()
    }
}
