/*
 * Turns an incoming IM message that carries a monitoring device's ICE candidates into WebRTC
 * IceCandidate objects. It posts them with the group ID on the default EventBus for the UI to
 * apply. A single shared instance is created through a private holder object.
 */
package com.pelnono.monitor.yhmonitor

import org.greenrobot.eventbus.EventBus
import com.pelnono.im.model.ImSendMessage
import com.pelnono.monitor.entity.event.WebRtcMonitorEvent
import com.pelnono.monitor.yhmonitor.model.CandidateDto
import com.pelnono.monitor.yhmonitor.model.MonitorRoomCandidateDto
import org.webrtc.IceCandidate
import com.yh.app_core.log.Logger

class WebRtcParticipantMonitorUpdateSdpUtil {


    companion object {

        val instance: WebRtcParticipantMonitorUpdateSdpUtil = Singleton.holder

    }

    private object Singleton {
        val holder = WebRtcParticipantMonitorUpdateSdpUtil()
    }

    fun handle(
        imSend: ImSendMessage<MonitorRoomCandidateDto>,
    ) {
        //imSend.content 转换为实体对象
        val data = imSend.content ?: MonitorRoomCandidateDto()
        val candidates = data.candidates
        // A missing userId becomes 0 and a missing groupId an empty string. The peer ID is used
        // only in the log line.
        val peerId = data.userId?.toLong() ?: 0L
        val groupId = data.groupId ?: ""
        Logger.log(TAGG, "8018 用户更新SDP=====peerId:$peerId")
        val iceCandidateList = arrayListOf<IceCandidate>()
        for (candidate: CandidateDto in candidates) {
            // The arguments follow the IceCandidate constructor: media ID, m-line index, then the
            // candidate SDP line.
            iceCandidateList.add(
                IceCandidate(
                    candidate.sdpMid, candidate.sdpMLineIndex, candidate.candidate
                )
            )
        }
        //监控设备SDP设置回调给UI
        EventBus.getDefault().post(WebRtcMonitorEvent(groupId, iceCandidateList))
    }

}
