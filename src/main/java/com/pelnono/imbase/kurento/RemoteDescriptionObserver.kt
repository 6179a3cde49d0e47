/*
 * Observes setting a remote description for one user and logs each stage. A successful set is the
 * trigger for the manager to create the local answer.
 */
package com.pelnono.imbase.kurento

import com.yh.app_core.log.Logger
import observer.SdpObserverAdapter
import org.webrtc.SessionDescription

/**
 * Handles CreateSessionDescriptionObserver callbacks for remote description setup.
 *
 * Logs creation and failure events. On success, creates local answer.
 */
internal class RemoteDescriptionObserver(
    private val videoChatManager: VideoChatManager,
    debugLabel: String,
    remoteUserId: Long,
) : SdpObserverAdapter(debugLabel, remoteUserId) {

    override fun onCreateSuccess(desc: SessionDescription?) {
        super.onCreateSuccess(desc)
        Logger.info(videoChatManager.getLogTag(), "onCreateSuccess")
    }

    override fun onSetFailure(p0: String) {
        super.onSetFailure(p0)
        Logger.info(videoChatManager.getLogTag(), "onSetFailure:$p0")
    }

    override fun onSetSuccess() {
        super.onSetSuccess()
        Logger.info(videoChatManager.getLogTag(), "setRemoteDescription--onSetSuccess")
        // The answer is created only after the remote description is applied, since WebRTC needs a
        // remote offer in place before it can answer.
        videoChatManager.localPeerCreateAnswer()
    }
}
