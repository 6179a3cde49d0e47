/*
 * Open Gson model whose one flag, isExists, is false unless the JSON sets IsExists.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class VideoErrorEntity {
    @Expose
    @SerializedName(value = "IsExists", alternate = ["isExists"])
    var isExists: Boolean = false
}
