package com.pelnono.monitor.yhmonitor.model

import com.google.gson.annotations.Expose

/** ICE candidates a camera sends for its stream to a viewer (IM system message 8018). */
class MonitorRoomCandidateDto {
    @Expose var userId: String? = null
    @Expose var groupId: String? = null
    @Expose var candidates: ArrayList<CandidateDto> = arrayListOf()
}
