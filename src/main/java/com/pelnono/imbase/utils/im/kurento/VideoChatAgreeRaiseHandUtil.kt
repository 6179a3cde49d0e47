/*
 * Handles a packet approving a raised hand in a video room by asking the call manager to bring the
 * approved user to the top. It acts only when the manager holds a call config for the packet's
 * room id and the device is in that same room.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImRaiseHandDto
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.yh.app_core.log.Logger

/**
 * Description：同意举手的业务处理工具
 */
class VideoChatAgreeRaiseHandUtil :BaseImSystemUtils(){

    companion object{
        @JvmStatic
        val instance: VideoChatAgreeRaiseHandUtil = SingletonHolder.holder
    }

    private object SingletonHolder{
        val holder = VideoChatAgreeRaiseHandUtil()
    }

    private val TAG: String = "IM消息"
    private val TAG1: String = "IM消息123"

    /**
     * 同意举手
     */
    fun handleAgreeRaiseHand(msg: Packet, message: ImSendMessage<ImRaiseHandDto>, offline: Boolean) {
        val serverTime = msg.ukTime
        val targetId = message.content?.userId
        val roomId = message.contentId
        val operationId = message.operationId ?: 0L
        Logger.d("TAG_ZWT", "serverTime:$serverTime, operationId:$operationId, offline:$offline")

        Logger.d("execuSetTurnOffVideo","531 临时群同意举手========${toJson(message)}")

        // Only an explicit user id of 0 is filtered out, so a null id passes this check and
        // reaches bringToTop as null.
        if (VideoChatManager.instance().getCallConfig(roomId) != null && (targetId == null || targetId != 0L)) {//过滤举手
            if (VideoChatManager.instance().isSameRoom(roomId)) {
                VideoChatManager.instance().bringToTop(targetId)
            }
        }
    }


}
