/*
 * Maps a user ID to a note name read from JSON. When a key is absent, the values stay at 0 and an
 * empty string.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NoteNameModel : Serializable {
    //用户ID
    @SerializedName("UserId", alternate = ["userId"])
    @Expose
    var userId : Long= 0

    //备注名称
    @SerializedName("NoteName", alternate = ["noteName"])
    @Expose
    var noteName : String= ""
}
