/*
 * Request body holding a group id, a short-number id and a refresh flag. Gson writes the
 * capitalized keys and also accepts the camel-case ones when reading.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for Java callers
 * and reflection.
 */
class AddShortGroupQRParam(
    groupId: Long = 0L,
    shortNumbId: Long = 0L,
    refresh: Boolean = false
) {
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = groupId

    @SerializedName(value = "ShortNumbId", alternate = ["shortNumbId"])
    @Expose
    var shortNumbId: Long = shortNumbId

    @SerializedName(value = "Refresh", alternate = ["refresh"])
    @Expose
    var refresh: Boolean = refresh
}
