/*
 * Holds one member of a group: member id, user id, group card name, group id, role and a
 * do-not-disturb flag, on top of the contact fields from BaseContacts; JSON keys also accept short
 * alternates such as u, nn and gid.
 */
package com.pelnono.imdb.db.entity

import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class GroupUser : BaseContacts() {
    /**
     * 唯一标识
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    /**
     * 用户标识
     */
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    @Expose
    var userId: Long = 0

    /**
     * 用户的群名片
     */
    @SerializedName(value = "NoteName", alternate = ["noteName", "nn"])
    @Expose
    var noteName: String = ""

    /**
     * 群标识
     */
    @SerializedName(value = "GroupId", alternate = ["groupId", "gid"])
    @Expose
    var groupId: Long = 0

    /**
     * 角色类型
     */
    @SerializedName(value = "Role", alternate = ["role", "r"])
    @Expose
    var role = 0

    /**
     * 是否免打扰
     */
    @SerializedName(value = "IsKeepSilence", alternate = ["isKeepSilence", "iks"])
    @Expose
    var isKeepSilence = false

    @Ignore
    var isCheck //是否选中， 通讯录选好友的替身
            = false

    /**
     * Returns only userId and role, for example "userId:5, role:1".
     */
    override fun toString(): String {
        return "userId:$userId, role:$role"
    }
}
