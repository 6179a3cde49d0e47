/*
 * Sets a role, given as a bare integer code, on an extension within a group's short number. Every
 * id defaults to 0.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The constructor order (groupId, role, shortNumbExtId, shortNumbId) differs from the field order,
 * so callers passing arguments by position must follow the constructor's order.
 */
class SetManagerParam(
    groupId: Long = 0L,
    role: Int = 0,
    shortNumbExtId: Long = 0L,
    shortNumbId: Long = 0L
) {
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = groupId

    @SerializedName(value = "ShortNumbId", alternate = ["shortNumbId"])
    @Expose
    var shortNumbId: Long = shortNumbId

    @SerializedName(value = "Role", alternate = ["role"])
    @Expose
    var role: Int = role

    @SerializedName(value = "ShortNumbExtId", alternate = ["shortNumbExtId"])
    @Expose
    var shortNumbExtId: Long = shortNumbExtId

}
