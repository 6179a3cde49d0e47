/*
 * Handles peer connection callbacks bound to one remote user. When that connection adds a media
 * stream, the stream is passed to the manager tagged with the user id held by the base adapter.
 * Gathered ICE candidates are only logged here, beyond whatever the base adapter does with them.
 */
package com.pelnono.imbase.kurento

import com.pelnono.imbase.kurento.adapter.PeerConnectionAdapter
import com.yh.app_core.log.Logger
import org.webrtc.IceCandidate
import org.webrtc.MediaStream

/**
 * PeerConnection adapter for a specific remote user.
 *
 * Hands added remote streams to the manager and logs ICE candidates.
 */
internal class RemotePeerConnectionAdapter(
    private val videoChatManager: VideoChatManager,
    private val remoteUserId: Long,
    iceServerAdrr: String,
) : PeerConnectionAdapter(
    iceServerAdrr,
    remoteUserId,
) {

    override fun onAddStream(mediaStream: MediaStream?) {
        super.onAddStream(mediaStream)
        val userId = this.userId
        Logger.info("TAG_ZWT",
            "getOrCreatePeerConnection创建&获取订阅用户webrtc通道 onAddStream--userId:${userId}")
        videoChatManager.onRemoteStreamAdded(mediaStream, userId)
    }

    override fun onIceCandidate(iceCandidate: IceCandidate?) {
        super.onIceCandidate(iceCandidate)
        val userId = this.userId
        // A null candidate produces no log entry.
        iceCandidate?.let {
            Logger.info(videoChatManager.getLogTag(), "发送ice，userId：${userId},iceCandidate:${it}")
        }
    }
}
