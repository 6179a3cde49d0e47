/*
 * JSON body for joining a room: a room number (default 0) and an optional password, written with
 * capitalized keys and read in either case.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JoinRoomParam {
    @Expose
    @SerializedName(value = "RoomNum", alternate = ["roomNum"])
    var roomNum: Int = 0
    @Expose
    @SerializedName(value = "Password", alternate = ["password"])
    var password: String? = null

}
