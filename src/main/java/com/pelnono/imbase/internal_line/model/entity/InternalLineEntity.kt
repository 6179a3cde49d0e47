/*
 * Carries a group record that Gson reads and writes, accepting each key in capitalised or
 * camel-case form and writing it back capitalised. Room column annotations are present, but the
 * class itself has no @Entity, so they take effect only where Room maps these fields. Fields
 * absent from the JSON keep their initialisers. A payload without Enabled, CanBeSearch,
 * AllowedInvite, IsApply or IsRoaming therefore reads all five as true, while absent numeric
 * fields read 0. Being Serializable, an instance can be passed with putSerializable.
 */
package com.pelnono.imbase.internal_line.model.entity

import androidx.room.ColumnInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.entity.GroupUser

import java.io.Serializable

class InternalLineEntity : Serializable {
    @SerializedName(value = "CreateDate",alternate = ["createDate"])
    @Expose
    var createDate: Long = 0
    @SerializedName(value="Creator",alternate=["creator"])
    @Expose
    var creator: Long = 0
    @SerializedName(value="EnterpriseId",alternate=["enterpriseId"])
    @Expose
    var enterpriseId: Long = 0
    @SerializedName(value="HistoryMessage",alternate=["historyMessage"])
    @Expose
    var historyMessage: Boolean = false
    @SerializedName(value="Id",alternate=["id"])
    @Expose
    var id: Long = 0
    @SerializedName(value="IsKeepSilence",alternate=["isKeepSilence"])
    @Expose
    var isKeepSilence: Boolean = false
    /**
     * The JSON key is Limit, but wherever Room maps this field the column is named TopLimit, so
     * SQL written by hand must use TopLimit.
     */
    @ColumnInfo(name = "TopLimit")
    @Expose
    @SerializedName(value="Limit",alternate=["limit"])
    var limit: Int = 0

    /**
     * The column default applies only when a row is inserted without this column; an object
     * inserted through Room writes its own value, so a null noteName stays null in the row.
     */
    @SerializedName(value="NoteName",alternate=["noteName"])
    @Expose
    @ColumnInfo(defaultValue = "\"\"")
    var noteName: String? = null

    @SerializedName(value="Number",alternate=["number"])
    @Expose
    var number: String? = null

    @SerializedName(value="Role",alternate=["role"])
    @Expose
    var role: Int = 0

    @SerializedName(value="Total",alternate=["total"])
    @Expose
    var total: Int = 0
    @SerializedName(value="Type",alternate=["type"])
    @Expose
    var type: Int = 0
    /**
     * 群名
     */
    @ColumnInfo(defaultValue = "\"\"")
    @SerializedName(value="Name",alternate=["name"])
    @Expose
    var name: String = ""

    /**
     * 群描述
     */
    @SerializedName(value="Description",alternate=["description"])
    @Expose
    var description: String? = ""

    /**
     * 群头像
     */
    @SerializedName(value="Avatar",alternate=["avatar"])
    @Expose
    var avatar: String? = ""

    /**
     * 是否可被搜索
     */
    @SerializedName(value="CanBeSearch",alternate=["canBeSearch"])
    @Expose
    var canBeSearch: Boolean = true

    /**
     * 状态
     */
    @SerializedName(value="Status",alternate=["status"])
    @Expose
    var status: String? = ""

    /**
     * 成员可邀请
     */
    @SerializedName(value="AllowedInvite",alternate=["allowedInvite"])
    @Expose
    var allowedInvite: Boolean = true

    /**
     * 是否需要认证
     */
    @SerializedName(value="IsApply",alternate=["isApply"])
    @Expose
    var isApply: Boolean = true

    /**
     * Typed as a nullable String, unlike the Boolean flags around it; Gson's string reader turns a
     * JSON true into the text true, so any check on this field is a string comparison.
     */
    @SerializedName(value="NoPrivateChat",alternate=["noPrivateChat"])
    @Expose
    var noPrivateChat: String? = ""

    /**
     * 是否启用
     */
    @SerializedName(value="Enabled",alternate=["enabled"])
    @Expose
    var enabled: Boolean = true

    /**
     * 用户群成员
     */
    @SerializedName(value="ImGroupUsers",alternate=["imGroupUsers"])
    @Expose
    var imGroupUsers: ArrayList<GroupUser> = ArrayList()

    /**
     * 是否开启漫游
     */
    @SerializedName(value="IsRoaming",alternate=["isRoaming"])
    @Expose
    var isRoaming: Boolean = true
}
