package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.pelnono.monitor.yhmonitor.model.CandidateDto

/** ICE candidates a call participant sends to the others in the room. */
class RoomCandidateDto {
    @Expose var userId: String? = null
    @Expose var groupId: String? = null
    @Expose var candidates: ArrayList<CandidateDto> = arrayListOf()
}
