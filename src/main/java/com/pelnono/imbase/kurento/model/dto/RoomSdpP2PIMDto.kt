package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose

/** An offer or answer that the room server passes on from one user of a call (IM system message 8011). */
class RoomSdpP2PIMDto {
    @Expose var groupId: Long = 0L
    @Expose var userId: Long = 0L
    @Expose var sdp: String? = null
    @Expose var isOffer: Boolean = false
}
