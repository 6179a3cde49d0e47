/*
 * Holds a type code with display names and avatars for a short number, its extension and a person.
 * Serializable lets the same object go through Java serialization as well as Gson.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every string starts null and type starts at 0, so a fresh instance carries no display data until
 * it is filled in.
 */
class InternalLineParam : Serializable {

    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int = 0

    @SerializedName(value = "ShortNumName", alternate = ["shortNumName"])
    @Expose
    var shortNumName: String? = null

    @SerializedName(value = "ShortNumExtName", alternate = ["shortNumExtName"])
    @Expose
    var shortNumExtName: String? = null

    @SerializedName(value = "ShortNumAvatar", alternate = ["shortNumAvatar"])
    @Expose
    var shortNumAvatar: String? = null

    @SerializedName(value = "ShortNumExtAvatar", alternate = ["shortNumExtAvatar"])
    @Expose
    var shortNumExtAvatar: String? = null

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null
}
