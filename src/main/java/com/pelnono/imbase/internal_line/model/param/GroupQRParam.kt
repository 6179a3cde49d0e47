/*
 * Single-field body with a numeric Code, read from either Code or code.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupQRParam {

    @SerializedName(value = "Code", alternate = ["code"])
    @Expose
    var code: Long = 0

}
