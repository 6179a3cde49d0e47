/*
 * Applies ICE candidates that another device pushes over IM for the current call.
 * onCandidatesReceived turns each entry into an IceCandidate. The sender's own candidates go
 * straight to the local peer, and others go through queueOrAddCandidate, which also caches them
 * per sender id while the local peer has no remote description. The address and port of each relay
 * candidate are reported to the manager.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.RoomCandidateDto
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.yh.app_core.log.Logger
import org.webrtc.IceCandidate

class WebRtcParticipantUpdateSdpUtil :BaseImSystemUtils(){
    private object InstanceHolder {
        val util = WebRtcParticipantUpdateSdpUtil()
    }

    companion object{
        private val sharedInstance:WebRtcParticipantUpdateSdpUtil = InstanceHolder.util
        fun getInstance(): WebRtcParticipantUpdateSdpUtil {
            return sharedInstance
        }
    }

    /**
     * Add ICE candidate to already existing peer connection
     */
    private fun addIceCandidateToConnection(iceCandidate: IceCandidate) {
        // Does nothing when no local peer exists yet.
        if (VideoChatManager.instance().localPeer != null) {
            val peerConnection = VideoChatManager.instance().localPeer
            peerConnection?.addIceCandidate(iceCandidate)
        }
    }

    /**
     * Queues the candidate for this user while the remote description is not
     * set, then adds it to the peer connection.
     */
    private fun queueOrAddCandidate(id: Long, iceCandidate: IceCandidate) {
        // The cache is filled whenever the remote description is null, including when localPeer
        // itself is null. The list for an id is created on its first candidate.
        if (VideoChatManager.instance().localPeer?.remoteDescription == null) {
            if (!VideoChatManager.instance().iceCandidateCache.containsKey(id)) {
                VideoChatManager.instance().iceCandidateCache[id] = ArrayList()
            }
            VideoChatManager.instance().iceCandidateCache[id]?.add(iceCandidate)
        }
        addIceCandidateToConnection(iceCandidate)
    }

    /**
     * 收到其他端的candidates
     */
    fun onCandidatesReceived(imSend: ImSendMessage<RoomCandidateDto>, offline: Boolean) {
        // 如果是离线消息 则直接不处理
        if (offline){
            return
        }
        // Null content becomes an empty DTO, so the loop below adds nothing, and a null userId
        // becomes 0.
        val candidates = imSend.content ?: RoomCandidateDto()
        val senderUserId = candidates.userId?.toLong() ?: 0
        candidates.candidates.forEach {
            val candidate = it.candidate
            val iceCandidate = IceCandidate(it.sdpMid, it.sdpMLineIndex, candidate)
            if (App.instance.getUserInfo.id == senderUserId){
                // 自己的不用增加缓存直接设置
                addIceCandidateToConnection(iceCandidate)
            } else {
                queueOrAddCandidate(senderUserId, iceCandidate)
            }
            /*
            检测转发服务器地址
             */

            try {
                if (candidate != null && candidate.contains(" typ relay")) {
                    // For example, a candidate "... <ip> <port> typ relay raddr ..." loses
                    // everything from " typ relay" on, and its last two space-separated tokens
                    // give "<ip>:<port>".
                    val relayOrigin  = candidate.substring(candidate.indexOf(" typ relay"),candidate.length)
                    val params = candidate.replace(relayOrigin,"").split(" ")
                    val size = params.size
                    val relay = "${params[size-2]}:${params[size-1]}"
                    VideoChatManager.instance().addRemoteCandidate(relay)
                }
            } catch (e: Exception) {
                // Too few tokens or other parsing errors are only logged, and the next candidate
                // is still processed.
                Logger.log(e.toString())
            }
        }
    }
}
