/*
 * Pairs a group id with a list of WebRTC ICE candidates.
 */
package com.pelnono.monitor.entity.event

import org.webrtc.IceCandidate

class WebRtcMonitorEvent(
    val groupId: String,
    val iceList: ArrayList<IceCandidate>
)
