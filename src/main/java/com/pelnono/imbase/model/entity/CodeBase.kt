package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A request that carries a code read from a QR code or link.
 */
open class CodeBase() : Serializable {
    @Expose
    @SerializedName(value = "Code", alternate = ["code"])
    var code: String = ""

    constructor(code: String?) : this() {
        this.code = code ?: ""
    }
}
