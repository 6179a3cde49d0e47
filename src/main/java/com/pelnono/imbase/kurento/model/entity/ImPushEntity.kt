/*
 * Gson model for a group-chat push that names a group and a user along with their audio and video
 * status.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 群聊推送信息实体类
 */
class ImPushEntity {

    @Expose
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    var groupId = 0L

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId = 0L

    /**
     * Nullable, unlike the ids, so a payload without this key leaves null rather than 0, and the
     * two cases stay distinguishable.
     */
    @Expose
    @SerializedName(value = "AudioStatus", alternate = ["audioStatus"])
    var audioStatus: Int? = null

    @Expose
    @SerializedName(value = "VideoStatus", alternate = ["videoStatus"])
    var videoStatus: Int? = null

}
