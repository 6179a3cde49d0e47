/*
 * Carries a group id plus a short number and its extension. The number and extension are strings,
 * so leading zeros or non-digit characters pass through unchanged.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DialParam (
    groupId: Long = 0,
    shortNumb: String? = null,
    shortNumbExt: String? = null
) {

    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = groupId

    @SerializedName(value = "ShortNumb", alternate = ["shortNumb"])
    @Expose
    var shortNumb: String? = shortNumb

    @SerializedName(value = "ShortNumbExt", alternate = ["shortNumbExt"])
    @Expose
    var shortNumbExt: String? = shortNumbExt

}
