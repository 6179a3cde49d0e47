/*
 * Applies a raise-hand message to the stored config of the room named by contentId. It copies
 * hasApprovalList into that config and saves it through updateRoomConfig. When the room is the
 * current one and the message arrived live, it also posts a RaiseHandEvent on the default
 * EventBus. Rooms with no config are ignored, and one shared instance is reached through
 * getInstance.
 */
package com.pelnono.imbase.utils.im.kurento

import org.greenrobot.eventbus.EventBus

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImRaiseHandEntity
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import events.RaiseHandEvent
import com.yh.app_core.log.Logger

class VideoChatRaiseHandUtil : BaseImSystemUtils() {
    private val logTag = "IM消息"
    private val altLogTag = "IM消息123"


    fun handleRaiseHand(msg: Packet, message: ImSendMessage<ImRaiseHandEntity>, offline: Boolean) {
        val serverTime = msg.ukTime
        val entity = message.content
        val roomId = message.contentId
        val operationId = message.operationId ?: 0L

        Logger.debug("TAG_DEV", "serverTime:$serverTime, operationId:$operationId, offline:$offline")
        // Missing content gives false, which clears a flag that was set before.
        val hasApprovalList = entity?.hasApprovalList ?: false
        val config = VideoChatManager.instance().getRoomConfig(roomId)
        if (config != null) {
            config.hasApprovalList = hasApprovalList
            VideoChatManager.instance().updateRoomConfig(config)
            // Offline messages only update the stored config and post no event.
            if (VideoChatManager.instance().isCurrentRoom(roomId) && offline.not()) {//如果是当前房间
                EventBus.getDefault().post(RaiseHandEvent())
            }
        }
    }


    companion object {
        private val instance = SingletonHolder.holder
        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = VideoChatRaiseHandUtil()
    }
}
