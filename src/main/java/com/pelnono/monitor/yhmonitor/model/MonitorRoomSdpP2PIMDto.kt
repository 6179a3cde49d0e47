package com.pelnono.monitor.yhmonitor.model

import com.google.gson.annotations.Expose

/** A camera's SDP answer or offer for a viewer's stream (IM system message 8017). */
class MonitorRoomSdpP2PIMDto {
    @Expose var groupId: String? = null
    @Expose var userId: String? = null
    @Expose var sdp: String? = null
    @Expose var isOffer: Boolean = false
    @Expose var type: Int = 0
    @Expose var exList: ArrayList<String>? = null
}
