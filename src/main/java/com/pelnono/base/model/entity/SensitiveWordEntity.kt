/*
 * Holds one sensitive word entry for Gson and Java serialization. Unlike the other entities, its
 * fields have no @Expose, and toString prints number under the label handleTime.
 */
package com.pelnono.base.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SensitiveWordEntity : Serializable{

    @SerializedName(value = "Id", alternate = ["id"])
    var id: String? = null

    @SerializedName(value = "Isdel", alternate = ["isDel"])
    var isDel: Boolean = false

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    @SerializedName(value = "Number", alternate = ["number"])
    var number: Long = 0

    override fun toString(): String {
        return "SensitiveWordEntity(id=$id, isDel=$isDel, name=$name, handleTime=$number)"
    }
}
