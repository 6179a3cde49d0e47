/*
 * Pairs an extension id with an extension string inside a group. The ids default to 0 and the
 * string defaults to null.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetShortNumbExtParam (
    groupId: Long = 0L,
    shortNumbExt: String? = null,
    shortNumbExtId: Long = 0L
) {
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = groupId

    @SerializedName(value = "ShortNumbExt", alternate = ["shortNumbExt"])
    @Expose
    var shortNumbExt: String? = shortNumbExt

    @SerializedName(value = "ShortNumbExtId", alternate = ["shortNumbExtId"])
    @Expose
    var shortNumbExtId: Long = shortNumbExtId
}
