/*
 * Data class in which entranceGuardId, status and type may be null, while userId is always set.
 */
package com.pelnono.componet_doorban.event

data class DeviceUpdateFaceEvent(
    val entranceGuardId: String?,
    val status: Int?,
    val type: Int?,
    val userId: Long
)
