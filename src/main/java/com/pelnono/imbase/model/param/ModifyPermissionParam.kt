package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable group-member permission record: group and user ids, four permissions defaulting to
 * true, a record id and update time. Each field writes a capitalized JSON key but also accepts the
 * lowercase key when read.
 */
class ModifyPermissionParam : Serializable {

    /**
     * Gson writes "GroupId" and, when reading, accepts either "GroupId" or "groupId", so both key
     * styles map to this field.
     */
    @Expose
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    var groupId: Long = 0
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    @Expose
    @SerializedName(value = "AddUserPermission", alternate = ["addUserPermission"])
    var addUserPermission = true

    @Expose
    @SerializedName(value = "DeleteUserPermission", alternate = ["deleteUserPermission"])
    var deleteUserPermission = true

    @Expose
    @SerializedName(value = "NoticePermission", alternate = ["noticePermission"])
    var noticePermission = true

    @Expose
    @SerializedName(value = "DisableSendMsgPermission", alternate = ["disableSendMsgPermission"])
    var disableSendMsgPermission = true

    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Int = 0

    @Expose
    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    var updateTime: String? = null

    companion object {
        /**
         * Named as the Java serialization version field, so it identifies the serialized form of
         * this class.
         */
        private val serialVersionUID = -6380790349627377947L
    }

}
