/*
 * Extends the room member record with three JSON-mapped flags and a note name. Gson reads each one
 * from a capitalized key or its camel-case alternate, and the defaults stay when the key is
 * absent.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

open class BriefGroupUserEntity : RoomJoinEntity() {

    @Expose
    @SerializedName(value = "IsKeepSilence", alternate = ["isKeepSilence"])
    var isKeepSilence = false

    @Expose
    @SerializedName(value = "NoteName", alternate = ["noteName"])
    var noteName: String? = null

    @Expose
    @SerializedName(value = "WaitApproval", alternate = ["waitApproval"])
    var waitApproval = false
}
