package com.pelnono.basemoments.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A comment on a moment (dynamicNo), or a reply to the comment releaseId of parUserId. */
@Entity
class DiscussModel : Serializable {
    @PrimaryKey
    @SerializedName(value = "DiscussId", alternate = ["discussId"])
    var discussId: String = ""
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long? = null
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime: Long = 0
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0
    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    var updateTime: Long = 0
    @SerializedName(value = "DynamicNo", alternate = ["dynamicNo"])
    var dynamicNo: String? = null
    @SerializedName(value = "Content", alternate = ["content"])
    var content: String? = null
    @SerializedName(value = "ReplyUserId", alternate = ["replyUserId"])
    var replyUserId: Long = 0
    @SerializedName(value = "Power", alternate = ["power"])
    var power: Int = 0
    @SerializedName(value = "ParUserId", alternate = ["parUserId"])
    var parUserId: Long? = null
    @SerializedName(value = "Remark", alternate = ["remark"])
    var remark: String? = null
    @SerializedName(value = "ReleaseId", alternate = ["releaseId"])
    var releaseId: Long? = null
    @SerializedName(value = "Type", alternate = ["type"])
    var type: Int = 0
    @SerializedName(value = "Code", alternate = ["code"])
    var code: Long = 0
    var read: Int = 0
    var serverTime: Long = 0
    /** The number of comments on its moment. */
    @Ignore
    @SerializedName(value = "Num", alternate = ["num"])
    var num: Int = 0
    /** The comments it replies to, nearest first, and the users it answers. */
    @Ignore
    @SerializedName(value = "ParentIds", alternate = ["parentIds"])
    var parentIds: ArrayList<String>? = null
    @Ignore
    @SerializedName(value = "UserList", alternate = ["userList"])
    var userList: ArrayList<Long>? = null
    /** First of the detail page's comments, of totalSize, at detailPosition in its list. */
    @Ignore
    var firstOne: Boolean = false
    @Ignore
    var totalSize: Int = 0
    @Ignore
    var detailPosition: Int = 0
}
