/*
 * Sets a user's video and message statuses, with all fields 0 until assigned; the class is open,
 * so subclasses inherit these three serialized fields.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class UpdateUsersParam {
    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0
    @SerializedName(value = "OpenVideoStatus", alternate = ["openVideoStatus"])
    @Expose
    var openVideoStatus: Int = 0
    @SerializedName(value = "SendMsgStatus", alternate = ["sendMsgStatus"])
    @Expose
    var sendMsgStatus: Int = 0
}
