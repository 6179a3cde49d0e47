/*
 * Identifies what to remove by group, short number and an optional extension. Serializable allows
 * Java serialization alongside Gson.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RemoveParam(
    groupId: Long = 0L,
    shortNumbId: Long = 0L,
    shortNumbExtId: Long? = null
) :Serializable{
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = groupId

    @SerializedName(value = "ShortNumbId", alternate = ["shortNumbId"])
    @Expose
    var shortNumbId: Long = shortNumbId

    /**
     * This is null by default, and a Gson instance without serializeNulls leaves the
     * ShortNumbExtId key out of the JSON entirely.
     */
    @SerializedName(value = "ShortNumbExtId", alternate = ["shortNumbExtId"])
    @Expose
    var shortNumbExtId: Long? = shortNumbExtId
}
