/*
 * Applies the server's subscribe answer for one user to that user's peer connection, wrapping the
 * raw SDP string as an ANSWER description.
 */
package com.pelnono.imbase.kurento

import com.yh.app_core.log.Logger
import observer.SdpObserverAdapter
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Handles subscribe answer SDP from server.
 *
 * Sets the remote description to establish WebRTC subscription.
 */
internal class SubscribeAnswerHandler(
    private val videoChatManager: VideoChatManager,
    private val peerConnection: PeerConnection,
) {
    fun setRemoteAnswer(userId: Long, sdpAnswer: String) {
        Logger.info(videoChatManager.getLogTag(), "setPeerConnectionFn完成订阅用户的本地webrtc 拉流成功${userId}")
        // The set result goes to a generic adapter labelled with the user id, not to any manager
        // callback.
        peerConnection.setRemoteDescription(
            SdpObserverAdapter("setRemoteSdp:$userId", userId),
            SessionDescription(SessionDescription.Type.ANSWER, sdpAnswer),
        )
    }
}
