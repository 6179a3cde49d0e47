/*
 * Holds a record that Gson builds from JSON, accepting each key in capitalised or camel-case form
 * and writing it back capitalised. Being Serializable, an instance can be put into a Bundle or
 * Intent extra with putSerializable.
 */
package com.pelnono.imbase.internal_line.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetInfoByCodeEntity : Serializable {
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null
    /**
     * A missing Id or ShortNumbId key leaves the value at 0.
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0
    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null
    @SerializedName(value = "ShortAvatar", alternate = ["shortAvatar"])
    @Expose
    var shortAvatar: String? = null
    @SerializedName(value = "ShortName", alternate = ["shortName"])
    @Expose
    var shortName: String? = null
    @SerializedName(value = "ShortNumb", alternate = ["shortNumb"])
    @Expose
    var shortNumb: String? = null
    @SerializedName(value = "ShortNumbId", alternate = ["shortNumbId"])
    @Expose
    var shortNumbId: Long = 0
}
