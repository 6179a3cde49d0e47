/*
 * Gson model whose duration property is read from the TotalTime or totalTime key.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExitRoomEntity {
    @Expose
    @SerializedName(value = "TotalTime", alternate = ["totalTime"])
    var duration: Long = 0
}
