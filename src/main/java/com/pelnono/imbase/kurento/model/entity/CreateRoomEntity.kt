package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The call room (brief group) that the server made: its id and title. */
class CreateRoomEntity {
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null
}
