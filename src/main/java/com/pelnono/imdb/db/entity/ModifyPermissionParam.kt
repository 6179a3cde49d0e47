/*
 * Carries one group member's management permissions, namely adding and removing members, posting
 * notices and muting, along with the group id, user id and update time, for Gson and Java
 * serialization.
 */
package com.pelnono.imdb.db.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four permission flags default to true, so a newly built instance grants every permission
 * until a flag is set to false.
 */
class ModifyPermissionParam : Serializable {
    /**
     * 唯一标识
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id = 0

    /**
     * 群标识
     */
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = 0

    /**
     * 用户标识
     */
    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0

    /**
     * 添加权限
     */
    @SerializedName(value = "AddUserPermission", alternate = ["addUserPermission"])
    @Expose
    var addUserPermission = true

    /**
     * 删除权限
     */
    @SerializedName(value = "DeleteUserPermission", alternate = ["deleteUserPermission"])
    @Expose
    var deleteUserPermission = true

    /**
     * 公告权限
     */
    @SerializedName(value = "NoticePermission", alternate = ["noticePermission"])
    @Expose
    var noticePermission = true

    /**
     * 禁言权限
     */
    @SerializedName(value = "DisableSendMsgPermission", alternate = ["disableSendMsgPermission"])
    @Expose
    var disableSendMsgPermission = true

    /**
     * 更新时间
     */
    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    @Expose
    var updateTime: String? = null

    companion object {
        /**
         * Fixed serialization id; keep it unchanged so previously serialized instances stay
         * readable.
         */
        private const val serialVersionUID = -6380790349627377947L
    }
}
