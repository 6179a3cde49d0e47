/*
 * Gson model for the reply to publishing a live stream: the SDP answer text, plus the users and
 * whether each one is streaming.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 直播发布实体类
 */
class PublishMediaEntity {


    @Expose
    @SerializedName(value = "SdpAnswer", alternate = ["sdpAnswer"])
    var sdpAnswer: String? = null

    /**
     * Null when the key is absent, which is not the same as an empty list.
     */
    @Expose
    @SerializedName(value = "Users", alternate = ["users"])
    var users: ArrayList<PublishUser>? = null

    class PublishUser {

        @Expose
        @SerializedName(value = "UserId", alternate = ["userId"])
        var userId: Long = 0

        @Expose
        @SerializedName(value = "Streaming", alternate = ["streaming"])
        var streaming: Boolean = false
    }


}
