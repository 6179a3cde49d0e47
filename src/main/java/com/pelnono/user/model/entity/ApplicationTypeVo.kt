package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/** One category of the mini-market's applications. */
class ApplicationTypeVo {
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Int = 0

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null
}
