package com.pelnono.imbase.kurento.extensions

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.kurento.model.dto.RoomCandidateDto
import com.pelnono.imbase.kurento.model.entity.PublishMediaEntity
import com.pelnono.monitor.yhmonitor.model.CandidateDto
import com.yh.app_core.log.Logger
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * The call's signalling through the room server (webrtc/room/...): a one-to-one offer or answer with
 * the ICE candidates gathered for its user, a group call's published and subscribed media.
 */
object KurentoSignaling {
    private const val TAG = "KurentoSignaling"

    private val key get() = App.instance.getUserInfo.key

    /** Sends the description to the user, then the candidates queued for that user. */
    fun sendOffer(
        roomId: Long,
        userId: Long,
        isCaller: Boolean,
        sdp: SessionDescription,
        candidateQueue: HashMap<Long, ArrayList<IceCandidate>>
    ) {
        Logger.info(TAG, "sendOffer room:$roomId user:$userId caller:$isCaller ${sdp.type}")
        val body = mapOf(
            "groupId" to roomId.toString(),
            "userId" to userId.toString(),
            "sdp" to sdp.description,
            "isOffer" to (sdp.type == SessionDescription.Type.OFFER)
        )
        ImApiServiceImpl.publishP2p(key, body.getBody()).io_main()
            .subscribeBy({ flushIceCandidatesOf(candidateQueue, roomId, userId) }, { Logger.error(TAG, "p2p: $it") })
    }

    /** Sends and forgets the candidates queued for the user. */
    fun flushIceCandidatesOf(candidateQueue: HashMap<Long, ArrayList<IceCandidate>>, roomId: Long, userId: Long) {
        val queued = synchronized(candidateQueue) { candidateQueue.remove(userId) } ?: return
        if (queued.isEmpty()) return
        sendIceCandidates(roomId, userId, queued)
    }

    fun sendIceCandidates(roomId: Long, userId: Long, candidates: List<IceCandidate>) {
        val dto = RoomCandidateDto().apply {
            this.userId = userId.toString()
            groupId = roomId.toString()
            candidates.forEach { this.candidates.add(CandidateDto(it.sdpMid, it.sdpMLineIndex, it.sdp)) }
        }
        ImApiServiceImpl.sendIceCandidate(key, dto.getBody()).io_main()
            .subscribe({ }, { Logger.error(TAG, "ice: ${it.message}") })
    }

    /** A group call publishes the local offer; the answer and the room's users come back. */
    fun publishMedia(roomId: Long, sdp: SessionDescription, onResult: (PublishMediaEntity) -> Unit) {
        val body = mapOf("groupId" to roomId.toString(), "sdpOffer" to sdp.description)
        ImApiServiceImpl.publishMedia(key, body.getBody()).io_main()
            .subscribeBy({ it?.let(onResult) }, { Logger.error(TAG, "publishMedia: $it") })
    }

    /** Asks for the media a user publishes; the server's answer goes to onAnswer. */
    fun subscribeMedia(roomId: Long, userId: Long, sdp: SessionDescription, onAnswer: (Long, String) -> Unit) {
        val body = mapOf("groupId" to roomId.toString(), "userId" to userId.toString(), "sdpOffer" to sdp.description)
        ImApiServiceImpl.subscribeMedia(key, body.getBody()).io_main()
            .subscribeBy({ answer -> answer?.let { onAnswer(userId, it) } }, { Logger.error(TAG, "subscribe: $it") })
    }
}
