/*
 * Gson model of a room description read on join: identity, password and access settings, the
 * member list and user id lists for approval, messaging and video. Most properties are val with
 * defaults, so only Gson's reflection fills them, and code can reassign only id, isKeepSilence and
 * groupUsers. Keys absent from the JSON leave the defaults in place.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

class JoinRoomEntity {

    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName(value = "Password", alternate = ["password"])
    val password: String? = null

    @Expose
    @SerializedName(value = "TurnOffVideo", alternate = ["turnOffVideo"])
    val turnOffVideo = false

    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    val type = 2

    @Expose
    @SerializedName(value = "IsKeepSilence", alternate = ["isKeepSilence"])
    var isKeepSilence = false

    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    val name: String? = null

    @Expose
    @SerializedName(value = "RoomNum", alternate = ["roomNum"])
    val roomNum: Int = 0

    @Expose
    @SerializedName(value = "MasterGroupId", alternate = ["masterGroupId"])
    val masterGroupId: Long = 0


    @Expose
    @SerializedName(value = "AbleInvite", alternate = ["ableInvite"])
    val ableInvite: Boolean = false

    /**
     * Nullable and mutable, so callers must check for null before reading members; it stays null
     * when the reply carries no GroupUsers.
     */
    @Expose
    @SerializedName(value = "GroupUsers", alternate = ["groupUsers"])
    var groupUsers: ArrayList<RoomJoinEntity>? = null


    /**
     * A nullable Boolean, so a missing IsNeedPwd stays null and can be told apart from an explicit
     * false.
     */
    @Expose
    @SerializedName(value = "IsNeedPwd", alternate = ["isNeedPwd"])
    val isNeedPwd: Boolean? = null

    @Expose
    @SerializedName(value = "NoSendMsg", alternate = ["noSendMsg"])
    val noSendMsg: Boolean = false

    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check
     * when the key is absent.
     */
    @Expose
    @SerializedName(value = "ApprovalList", alternate = ["approvalList"])
    val approvalList: ArrayList<Long> = ArrayList()

    /**
     * 能发言列表
     */
    @Expose
    @SerializedName(value = "AbleSendMsgUids", alternate = ["ableSendMsgUids"])
    val ableSendMsgUids: List<Long> = ArrayList()

    /**
     * 能开摄像头的人
     */
    @Expose
    @SerializedName(value = "AbleVideoUids", alternate = ["ableVideoUids"])
    val ableVideoUids: List<Long> = ArrayList()
}
