/*
 * Gson model for a one-to-one session exit push with a type, user id and duration; keys match in
 * capitalised or lower-camel form.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Im 个人会话退出实体类
 *
 */
class ImPersonExitEntity{

    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    var type = 0

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId = 0L
    @Expose
    @SerializedName(value = "Duration", alternate = ["duration"])
    var duration = 0L

}
