/*
 * Group id, short number, name and avatar for one short-number entry. The class has only a
 * no-argument constructor, so callers fill these fields after construction.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetShortNumbParam {

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = 0

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "ShortNumb", alternate = ["shortNumb"])
    @Expose
    var shortNumb: String? = null
}
