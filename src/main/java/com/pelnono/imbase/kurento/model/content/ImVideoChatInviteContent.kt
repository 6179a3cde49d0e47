/*
 * Gson model of a video-chat invite in which each field is marked @Expose and maps to a
 * capitalized JSON name, while camelCase or short aliases are also accepted on read. Numbers and
 * booleans default to 0 or false, and userList, addUserIdList and otherParam default to null, so
 * JSON keys that are missing keep those defaults.
 */
package com.pelnono.imbase.kurento.model.content

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.kurento.model.dto.ImOtherParam
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import java.util.ArrayList

/**
 * Example: the JSON {"u":7,"al":[8,9]} sets userId to 7 and addUserIdList to [8, 9]. Serializing
 * writes the same values back under UserId and AddUserIdList.
 */
class ImVideoChatInviteContent() {
    //用户ID
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    var userId: Long = 0

    //场景
    @Expose
    @SerializedName(value = "Scenes", alternate = ["scenes", "s"])
    var scenes: Int = 0

    //userList
    @Expose
    @SerializedName(value = "UserList", alternate = ["userList", "us"])
    var userList: ArrayList<RoomJoinEntity>? = null

    //是否可邀请好友
    @Expose
    @SerializedName(value = "AbleInvite", alternate = ["ableInvite", "ai"])
    var ableInvite: Boolean = false

    //通话类型
    @Expose
    @SerializedName(value = "Type", alternate = ["type", "t"])
    var type: Int = 0

    //是否关闭视频
    @Expose
    @SerializedName(value = "TurnOffVideo", alternate = ["turnOffVideo", "tov"])
    var turnOffVideo: Boolean = false

    //AddUserIdList  被邀请UserID
    @Expose
    @SerializedName(value = "AddUserIdList", alternate = ["addUserIdList", "al"])
    var addUserIdList: ArrayList<Long>? = null

    //是否不发送消息
    @Expose
    @SerializedName(value = "NoSendMsg", alternate = ["noSendMsg", "nsm"])
    var noSendMsg: Boolean = false

    //是否有审批人
    @Expose
    @SerializedName(value = "HasApprovalList", alternate = ["hasApprovalList", "hal"])
    var hasApprovalList: Boolean = false

    //其他参数
    @Expose
    @SerializedName(value = "OtherParam", alternate = ["otherParam", "op"])
    var otherParam: ImOtherParam? = null
}
