/*
 * Passes a pushed track-subscription change to the video chat manager, but only when its group is
 * the room currently joined; messages for other groups are dropped.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImSubscribeTrackEntity
import com.pelnono.imbase.utils.im.BaseImSystemUtils

/**
 * 订阅其他设备传来的视频配置
 */
class WebRtcSubscribeTrackUtil:BaseImSystemUtils(){
    private object InstanceHolder {
        val util = WebRtcSubscribeTrackUtil()
    }

    companion object{
        private val sharedInstance:WebRtcSubscribeTrackUtil = InstanceHolder.util
        fun getInstance(): WebRtcSubscribeTrackUtil {
            return sharedInstance
        }
    }

    fun onSubscribeTrack(imSend: ImSendMessage<ImSubscribeTrackEntity>) {
        // Null content gives group 0, and onTrackChange receives the content as it is.
        val groupId = imSend.content?.groupId ?: 0
        if (VideoChatManager.instance().isSameRoom(groupId)){
            VideoChatManager.instance().onTrackChange(imSend.content)
        }
    }
}
