/*
 * One application record parsed by Gson: user, applicant, handler and group ids, status and add
 * type as numbers, and expiry time, update time, avatar and nickname as strings.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Every key is capitalised with a lowercase alternate. The four string fields default to an empty
 * string, but an explicit JSON null still sets them to null despite the non-null Kotlin type,
 * since Gson writes fields by reflection. id is an Int while the other ids are Long, so a larger
 * id fails to parse.
 */
class UserApplyListBean {
    //申请Id
    @SerializedName(alternate = ["id"], value = "Id")
    var id: Int = 0

    //用户Id
    @SerializedName(alternate = ["userId"], value = "UserId")
    var userId: Long = 0

    //申请人Id
    @SerializedName(alternate = ["applyUserId"], value = "ApplyUserId")
    var applyUserId: Long = 0

    //处理人Id
    @SerializedName(alternate = ["dealUserId"], value = "DealUserId")
    var dealUserId: Long = 0

    //被申请群ID
    @SerializedName(alternate = ["groupId"], value = "GroupId")
    var groupId: Long = 0

    //申请状态
    @SerializedName(alternate = ["status"], value = "Status")
    var status: Int = 0

    //添加方式
    @SerializedName(alternate = ["addType"], value = "AddType")
    var addType: Int = 0

    //过期时间
    @SerializedName(alternate = ["expiresTime"], value = "ExpiresTime")
    var expiresTime = ""

    //更新时间
    @SerializedName(alternate = ["updateTime"], value = "UpdateTime")
    var updateTime = ""

    //用户头像
    @SerializedName(alternate = ["avatar"], value = "Avatar")
    var avatar = ""

    //昵称
    @SerializedName(alternate = ["nickName"], value = "NickName")
    var nickName = ""
}
