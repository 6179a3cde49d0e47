package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One changed group setting in a group-info system message: which setting and its new value.
 */
class KeyValueModel {
    @Expose
    @SerializedName(value = "Key", alternate = ["key"])
    var key: String? = null

    @Expose
    @SerializedName(value = "Value", alternate = ["value"])
    var value: String? = null
}
