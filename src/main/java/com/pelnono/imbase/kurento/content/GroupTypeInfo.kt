/*
 * Gson model of a master group id and a type, each read from a capitalized or lower-camel key and
 * 0 when absent.
 */
package com.pelnono.imbase.kurento.content

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupTypeInfo {

    @Expose
    @SerializedName(value = "MasterGroupId", alternate = ["masterGroupId"])
    val masterGroupId: Long = 0

    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    val type: Int = 0
}
