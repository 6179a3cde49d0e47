/*
 * Drives subscription to one remote user's media. The created offer is set locally on that user's
 * entry in the manager's connection map and sent to the server. The server's answer is applied to
 * the constructor's connection through a SubscribeAnswerHandler. onSetSuccess notifies the manager
 * only when that connection already has a remote description.
 */
package com.pelnono.imbase.kurento

import com.pelnono.imbase.kurento.extensions.KurentoSignaling
import com.yh.app_core.log.Logger
import observer.SdpObserverAdapter
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Handles CreateSessionDescriptionObserver callbacks for subscribe offer.
 *
 * Sets local description and sends offer to server for subscription.
 */
internal class SubscribeOfferObserver(
    private val videoChatManager: VideoChatManager,
    private val peerConnection: PeerConnection,
    userId: Long,
) : SdpObserverAdapter("createOfferSdp", userId) {

    override fun onCreateSuccess(desc: SessionDescription?) {
        super.onCreateSuccess(desc)
        val userId = this.userId
        Logger.info(videoChatManager.getLogTag(), "subscribeUser--onCreateSuccess--userId:${userId}")
        // If the map has no entry for this user, the local set is skipped, but a non-null offer is
        // still sent.
        videoChatManager.peerConnections[userId]?.setLocalDescription(SdpObserverAdapter("setLocalSdp:$userId", userId), desc)
        desc?.let {
            val roomId = videoChatManager.roomId
            KurentoSignaling.subscribeMedia(roomId,
                userId,
                it,
                SubscribeAnswerHandler(videoChatManager, peerConnection)::setRemoteAnswer)
        }
    }

    override fun onSetFailure(p0: String?) {
        super.onSetFailure(p0)
        Logger.info(videoChatManager.getLogTag(), "onSetFailure")
    }

    override fun onSetSuccess() {
        super.onSetSuccess()
        Logger.info(videoChatManager.getLogTag(), "onSetSuccess")
        val userId = this.userId
        if (peerConnection.remoteDescription != null) {
            videoChatManager.notifySubscribeSuccess(userId)
        }
    }
}
