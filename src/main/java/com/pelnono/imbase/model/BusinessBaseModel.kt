/*
 * Gson-mapped base holding four nullable strings, each read from either a capitalised or a
 * lower-case JSON key; being Serializable, it and its subclasses can be passed as Serializable.
 */
package com.pelnono.imbase.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BusinessBaseModel : Serializable{

    @SerializedName(value = "Code", alternate = ["code"])
    var code: String? = null

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    @SerializedName(value = "Abbr", alternate = ["abbr"])
    var abbr: String? = null

    @SerializedName(value = "Logo", alternate = ["logo"])
    var logo: String? = null
}
