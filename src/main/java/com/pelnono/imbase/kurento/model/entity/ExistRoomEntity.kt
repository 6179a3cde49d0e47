/*
 * Gson model of a room existence reply: whether the room exists and its duration, which stay false
 * and 0 when the keys are absent.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExistRoomEntity {
    @Expose
    @SerializedName(value = "Exists", alternate = ["exists"])
    var exists: Boolean = false

    @Expose
    @SerializedName(value = "Duration", alternate = ["duration"])
    var duration: Long = 0
}
