/*
 * Holds one feedback record read from JSON by Gson, together with any reply it has received. Each
 * field matches either a capitalized or a camel-case key through its SerializedName alternate. It
 * extends BaseItem, so it can be used wherever a BaseItem is expected, and it implements
 * Serializable, so it can go through Java serialization whole.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

class FeedBackListEntity : BaseItem(), Serializable {
    /**
     * ClientId : 1
     * CreateTime : 1523586207
     * FeedbackContent : FeedbackContent
     * Images : ["Images","Images"]
     * IsRead : false
     * Platform : Platform
     * ReplyContent : ReplyContent
     * ReplyTime : 1523586207
     * Status : 1
     * Title : Title
     * UserEmail : UserEmail
     * UserId : 1
     * UserName : UserName
     * UserQq : UserQq
     * UserTel : UserTel
     */
    @SerializedName(value = "ClientId", alternate = ["clientId"])
    var clientId: String? = null
    /**
     * CreateTime is read as a Long, while ReplyTime below is kept as a String, so the two times
     * need different handling when they are compared or formatted.
     */
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime: Long = 0
    @SerializedName(value = "FeedbackContent", alternate = ["feedbackContent"])
    var feedbackContent: String? = null
    /**
     * A missing IsRead key leaves this false, which cannot be told apart from an explicit false.
     */
    @SerializedName(value = "IsRead", alternate = ["isRead"])
    var isRead: Boolean = false
    @SerializedName(value = "Platform", alternate = ["platform"])
    var platform: String? = null
    @SerializedName(value = "ReplyContent", alternate = ["replyContent"])
    var replyContent: String? = null
    @SerializedName(value = "ReplyTime", alternate = ["replyTime"])
    var replyTime: String? = null
    /**
     * A missing Status key leaves this 0.
     */
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0
    @SerializedName(value = "Title", alternate = ["title"])
    var title: String? = null
    @SerializedName(value = "UserEmail", alternate = ["userEmail"])
    var userEmail: String? = null
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0
    @SerializedName(value = "UserName", alternate = ["userName"])
    var userName: String? = null
    @SerializedName(value = "UserQq", alternate = ["userQq"])
    var userQq: String? = null
    @SerializedName(value = "UserTel", alternate = ["userTel"])
    var userTel: String? = null
    /**
     * Stays null, not empty, when the Images key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName(value = "Images", alternate = ["images"])
    var images: List<String>? = null

}
