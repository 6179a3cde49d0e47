/*
 * Gson model of a pushed group-exit message; each field reads the capitalised key or its
 * lower-camel alternate, and a key missing from the JSON keeps the zero or null default.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.kurento.model.dto.OtherParam

/**
 * Im 推送群解散实体类
 *
 */
class BriefGroupExitEntity{

    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id = 0L

    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    var type = 0

    @Expose
    @SerializedName(value = "OtherParam", alternate = ["otherParam"])
    var otherParam: OtherParam? = null

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId = 0L

}
