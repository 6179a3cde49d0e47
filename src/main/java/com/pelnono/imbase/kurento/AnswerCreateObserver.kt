/*
 * Reacts to the outcome of creating an SDP answer on the manager's local peer connection. A
 * produced answer is applied as the local description, with this same object observing the set,
 * and is then signaled to the server along with the room id, user id, caller flag and the pending
 * candidate queue. Failures are only logged.
 */
package com.pelnono.imbase.kurento

import com.pelnono.imbase.kurento.extensions.KurentoSignaling
import com.pelnono.imbase.kurento.extensions.callLogTag
import com.yh.app_core.log.Logger
import observer.SdpObserverAdapter
import org.webrtc.SessionDescription

/**
 * Handles CreateSessionDescriptionObserver callbacks for answer creation.
 *
 * Sets local description and sends the SDP to the server.
 */
internal class AnswerCreateObserver(
    private val videoChatManager: VideoChatManager,
    userId: Long,
) : SdpObserverAdapter("createAnswerSdp", userId) {

    override fun onCreateFailure(p0: String?) {
        super.onCreateFailure(p0)
        Logger.info(callLogTag(), "onCreateFailure====s:${p0}")
    }

    override fun onCreateSuccess(desc: SessionDescription?) {
        super.onCreateSuccess(desc)
        Logger.info(videoChatManager.getLogTag(), "localPeerCreateAnswer===========sessionDescription==null:${desc == null}")
        // A null description skips both the local set and the signaling, so nothing reaches the
        // server.
        desc?.let {
            videoChatManager.localPeer?.setLocalDescription(this, it)
            val roomId = videoChatManager.roomId
            val userId = this.userId
            KurentoSignaling.sendOffer(roomId, userId, videoChatManager.isCaller, it, videoChatManager.candidateQueue)
        }
    }

    override fun onSetFailure(p0: String?) {
        super.onSetFailure(p0)
        Logger.info(callLogTag(), "onSetFailure====s:${p0}")
    }

}
