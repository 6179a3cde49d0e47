package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A class attended at a school, part of an education record.
 */
class ClassInfoDto : Serializable {
    @Expose
    @SerializedName(value = "ClassName", alternate = ["className"])
    var className: String? = null
}
