/*
 * Invitation body made of a group id, a short-number id, a type code and a list of user ids to
 * add.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InviteParam (
    groupId: Long = 0L,
    addList: ArrayList<Long> = arrayListOf(),
    shortNumbId: Long = 0L,
    type: Int = 0
) {
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = groupId

    /**
     * The default argument is evaluated on each constructor call, so every instance built without
     * a list gets its own empty list.
     */
    @SerializedName(value = "AddList", alternate = ["addList"])
    @Expose
    var addList: ArrayList<Long> = addList
    @SerializedName(value = "ShortNumbId", alternate = ["shortNumbId"])
    @Expose
    var shortNumbId: Long = shortNumbId

    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int = type

}
