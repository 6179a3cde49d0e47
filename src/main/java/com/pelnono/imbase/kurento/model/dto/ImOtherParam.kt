/*
 * Carries extra call details as JSON: room number, creator, master group, title and scene code,
 * plus nested VisitorParam or InternalLineVideoParam data. Each field is written under its
 * capitalized key and read from either spelling.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam

class ImOtherParam() {

    /** The master group of the call (0 for a call that none started). */
    constructor(masterGroupId: Any?) : this() {
        // This runs after the delegated no-arg constructor has applied every property initializer,
        // so the value is not reset to null afterwards; for example, passing 42L stores "42", and
        // passing null leaves the field null.
        this.masterGroupId = masterGroupId?.toString()
    }

    /**
     * Returns the same instance, so the call can be chained right after construction.
     */
    fun init(masterGroupId: String?) = apply { this.masterGroupId = masterGroupId }

    @SerializedName(value = "RoomNum", alternate = ["roomNum"])
    @Expose
    var roomNum = 0
    @SerializedName(value = "CreateUserId", alternate = ["createUserId"])
    @Expose
    var createUserId: Long? = null
    @SerializedName(value = "MasterGroupId", alternate = ["masterGroupId"])
    @Expose
    var masterGroupId: String? = null
    @SerializedName(value = "Remark", alternate = ["remark"])
    @Expose
    var remark: VisitorParam? = null
    @SerializedName(value = "RemarkInternalLine", alternate = ["remarkInternalLine"])
    @Expose
    var remarkInternalLine: InternalLineVideoParam? = null
    @SerializedName(value = "CallTitle", alternate = ["callTitle"])
    @Expose
    var callTitle: String? = null
    @SerializedName(value = "Scenes", alternate = ["scenes"])
    @Expose
    var scenes = 0
}
