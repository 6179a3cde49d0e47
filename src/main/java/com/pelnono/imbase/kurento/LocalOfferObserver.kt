/*
 * Takes a freshly created local offer, applies it to the manager's local peer connection with this
 * object observing the set, and tells the manager that the local description is set. The next step
 * depends on the chat mode. In a single chat only the callee signals the offer, with its candidate
 * queue. In other chats the offer is published to the room, and the server's reply goes to a
 * PublishMediaHandler.
 */
package com.pelnono.imbase.kurento

import com.pelnono.imbase.kurento.extensions.KurentoSignaling
import com.yh.app_core.log.Logger
import observer.SdpObserverAdapter
import org.webrtc.SessionDescription

/**
 * Handles CreateSessionDescriptionObserver callbacks for local offer creation.
 *
 * Sets local description on PeerConnection. In a single chat the callee sends
 * the SDP to the server; otherwise the media publication flow is started.
 */
internal class LocalOfferObserver(
    private val videoChatManager: VideoChatManager,
    userId: Long,
) : SdpObserverAdapter("localCreateOffer", userId) {

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        super.onCreateSuccess(sessionDescription)
        videoChatManager.localPeer?.setLocalDescription(this, sessionDescription)
        videoChatManager.onLocalDescriptionSet()
        if (videoChatManager.isSingleChat) {
            // In a single chat the caller sends nothing from here.
            if (!videoChatManager.isCaller) {
                val roomId = videoChatManager.roomId
                val userId = this.userId
                KurentoSignaling.sendOffer(roomId, userId, videoChatManager.isCaller, sessionDescription, videoChatManager.candidateQueue)
            }
        } else {
            Logger.debug(videoChatManager.getLogTag(), "开始推流publishMediaFn=============")
            KurentoSignaling.publishMedia(
                videoChatManager.roomId,
                sessionDescription,
                PublishMediaHandler(videoChatManager)::handlePublishMedia,
            )
        }
    }

    override fun onSetFailure(p0: String) {
        super.onSetFailure(p0)
        Logger.info(videoChatManager.getLogTag(), "onSetFailure")
    }

    override fun onSetSuccess() {
        super.onSetSuccess()
        Logger.info(videoChatManager.getLogTag(), "onSetSuccess")
    }
}
