/*
 * Handles incoming ICE candidate messages for a video call and hands each candidate to the WebRTC
 * peer connection that VideoChatManager holds. handle is the only entry point. Offline batches are
 * only flushed. For live messages, every candidate in the payload is built into an IceCandidate
 * and sent through addIceCandidate2 or addCandidateForUser, depending on whether it is the current
 * user's own. Relay candidates also register their address and port with VideoChatManager, and the
 * offline message list is flushed at the end.
 */
package com.pelnono.imbase.im.call

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.RoomCandidateDto
import com.yh.app_core.log.Logger
import org.webrtc.IceCandidate

class IceCandidateHandler : GroupTipMessages() {
    companion object {
        val instance: IceCandidateHandler = SingletonHolder.getInstance()
    }

    fun handle(
            msgs: ImSends<ImSendMessage<RoomCandidateDto>>,
            isOffline: Boolean
    ) {
        // Offline deliveries carry no candidates to apply, so the offline queue is flushed and the
        // method returns early.
        if (isOffline) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }
        // A missing message or content falls back to a default-constructed RoomCandidateDto
        // instead of throwing.
        val candidate: RoomCandidateDto = msgs.message?.content ?: RoomCandidateDto()
        candidate.candidates.forEach {
            val candidateLine = it.candidate
            val iceCandidate = IceCandidate(it.sdpMid, it.sdpMLineIndex, candidateLine)
            // A missing userId becomes 0L. The check below then treats the candidate as another
            // user's unless the current user's id is also 0.
            val userId = candidate.userId?.toLong() ?: 0L
            if (App.instance.getUserInfo.id == userId) {
                addIceCandidate2(iceCandidate)
            } else {
                // Candidates from other users go through the per-user cache before reaching the
                // same peer connection.
                addCandidateForUser(userId, iceCandidate)
            }
            try {
                // Relay candidates: the two fields before " typ relay" are the relay address and port
                if (candidateLine != null && candidateLine.contains(" typ relay")) {
                    // Example: for "... A P typ relay raddr R rport Q", the suffix from " typ
                    // relay" onward is cut. That leaves "... A P", whose last two space-separated
                    // fields give "A:P".
                    val relaySuffix = candidateLine.substring(
                            candidateLine.indexOf(" typ relay"), candidateLine.length)
                    val trim = candidateLine.replace(relaySuffix, "")
                    val split = trim.split(" ")
                    val size = split.size
                    VideoChatManager.instance().addRemoteCandidate(split[size - 2] + ":" + split[size - 1])
                }
            } catch (e: Exception) {
                Logger.log(e.toString())
            }
        }
        Logger.log("""        val candidate: RoomCandidateDto = participantUpdateSdpModel
        val iceCandidate = IceCandidate(
            candidate.sdpMid,
            candidate.sdpMLineIndex,
            candidate.candidate
        )
        val userId = candidate.userId
        if (App.instance.getUserInfo.id == userId) {
            if (VideoChatManager.instance().localPeer != null) {
                VideoChatManager.instance().localPeer?.addIceCandidate(iceCandidate)
            }
        } else {
            //创建&获取订阅用户webrtc通道
            val peerConnection =
                VideoChatManager.instance().getOrCreatePeerConnection(userId) ?: return
            //onSetSuccess回调成功
            if (peerConnection.remoteDescription == null) {
                //onSetSuccess回调成功前，缓存用户ice
                if (!VideoChatManager.instance().iceCandidateCache.containsKey(userId)) {
                    VideoChatManager.instance().iceCandidateCache[userId] = arrayListOf()
                }
                VideoChatManager.instance().iceCandidateCache[userId]?.add(iceCandidate)
            } else {
                //onSetSuccess回调成功后，并清除缓存ice，直接添加
                VideoChatManager.instance().iceCandidateCache.remove(userId)
                peerConnection.addIceCandidate(iceCandidate)
            }
        }""")
        // Runs after every candidate has been applied, so live and offline messages both end with
        // the same flush.
        MessageListManager.instance.flushOfflineMessages()
    }

    /**
     * The candidate is cached under userId, with a new list created on first use, only while the
     * shared peerConnection has no remote description. Either way it is then passed to
     * addIceCandidate2.
     */
    private fun addCandidateForUser(userId: Long, candidate: IceCandidate) {
        if (VideoChatManager.instance().peerConnection?.remoteDescription == null) {
            if (!VideoChatManager.instance().userIceCandidates.containsKey(userId)) {
                VideoChatManager.instance().userIceCandidates[userId] = arrayListOf()
            }
            VideoChatManager.instance().userIceCandidates[userId]?.add(candidate)
        }
        addIceCandidate2(candidate)
    }

    /**
     * Does nothing while VideoChatManager has no peerConnection, so candidates arriving before it
     * exists are not applied here.
     */
    private fun addIceCandidate2(candidate: IceCandidate?) {
        if (VideoChatManager.instance().peerConnection != null) {
            VideoChatManager.instance().peerConnection?.addIceCandidate(candidate)
        }
    }

    /**
     * The holder object builds one IceCandidateHandler, which the companion's instance returns to
     * every caller.
     */
    private object SingletonHolder {
        private val holder: IceCandidateHandler = IceCandidateHandler()
        fun getInstance(): IceCandidateHandler {
            return holder
        }
    }
}
