package com.pelnono.monitor.utils

import com.pelnono.monitor.yhmonitor.ICE_URL
import org.webrtc.PeerConnection

/**
 * YhRtcMonitor 使用的 ICE 服务器列表
 */
internal object IceServerFactory : () -> ArrayList<PeerConnection.IceServer> {
    /**
     * Builds a new one-server list on each call, without credentials, so callers can change their
     * copy freely.
     */
    override operator fun invoke() = arrayListOf(
        PeerConnection.IceServer.builder(ICE_URL).createIceServer()
    )
}
