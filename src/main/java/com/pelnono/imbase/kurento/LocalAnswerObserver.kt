/*
 * Observes applying the local answer for one remote user and logs each stage. Only a successful
 * set triggers sending ICE candidates, so candidates queued earlier reach the server after the
 * answer is in place.
 */
package com.pelnono.imbase.kurento

import com.pelnono.imbase.kurento.extensions.KurentoSignaling
import com.yh.app_core.log.Logger
import observer.SdpObserverAdapter
import org.webrtc.SessionDescription

/**
 * Observes setting the local answer.
 *
 * On success flushes the queued ICE candidates for the remote user.
 */
internal class LocalAnswerObserver(
    private val videoChatManager: VideoChatManager,
    private val remoteUserId: Long,
    debugLabel: String,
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
        Logger.info(videoChatManager.getLogTag(), "setLocalAnswer--onSetSuccess")
        // Candidates are flushed for the remote user id given at construction, within the
        // manager's current room.
        KurentoSignaling.flushIceCandidatesOf(videoChatManager.candidateQueue, videoChatManager.roomId, remoteUserId)
    }

}
