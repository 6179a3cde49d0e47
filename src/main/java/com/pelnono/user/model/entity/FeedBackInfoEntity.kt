/*
 * Holds one feedback record as Gson reads it from JSON: the user's message and contact details,
 * the module it concerns, a reply, a status, attached images and dictionary ids. It extends
 * BaseItem and is Java-Serializable. Every property has a default, so Gson uses the implicit
 * no-arg constructor, fills only the keys present and leaves the rest at their defaults.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

class FeedBackInfoEntity : BaseItem(), Serializable {

    /**
     * CreateTime : 1611839114
     * DictionariesIds : [59]
     * Expansion :
     * FeedbackContent :
     * Images : []
     * ModuleAvatar :
     * ModuleId :
     * ModuleName :
     * ModuleType : 0
     * ReplyContent :
     * ReplyTime : 1611837621
     * Status : 1
     * Title :
     * UserEmail :
     * UserId : 1
     * UserName :
     * UserQq :
     * UserTel :
     */

    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime: Long = 0

    @SerializedName(value = "Expansion", alternate = ["expansion"])
    var expansion: String? = null

    @SerializedName(value = "FeedbackContent", alternate = ["feedbackContent"])
    var feedbackContent: String? = null

    @SerializedName(value = "ModuleAvatar", alternate = ["moduleAvatar"])
    var moduleAvatar: String? = null

    @SerializedName(value = "ModuleId", alternate = ["moduleId"])
    var moduleId: String? = null

    @SerializedName(value = "ModuleName", alternate = ["moduleName"])
    var moduleName: String? = null

    @SerializedName(value = "ModuleType", alternate = ["moduleType"])
    var moduleType: Int = 0

    @SerializedName(value = "ReplyContent", alternate = ["replyContent"])
    var replyContent: String? = null

    /**
     * Like createTime, this time is a Long, so values beyond the Int range fit, and a missing key
     * leaves 0.
     */
    @SerializedName(value = "ReplyTime", alternate = ["replyTime"])
    var replyTime: Long = 0

    /**
     * Status and module type are plain Ints that default to 0 when absent.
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
     * Both lists stay null, not empty, when their keys are missing, so any reader must handle
     * null.
     */
    @SerializedName(value = "DictionariesIds", alternate = ["dictionariesIds"])
    var dictionariesIds: List<Int>? = null

    @SerializedName(value = "Images", alternate = ["images"])
    var images: List<String>? = null

}
