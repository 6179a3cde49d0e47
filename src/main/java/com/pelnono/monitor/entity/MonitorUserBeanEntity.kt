/*
 * Adds enterprise fields to the user login entity; each accepts a capitalized or camel-case JSON
 * key, and @Expose keeps it when Gson is set to handle only exposed fields.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.UserLoginEntity

class MonitorUserBeanEntity : UserLoginEntity() {

    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: String? = null

    /**
     * Stays 0 when the payload lacks both keys.
     */
    @Expose
    @SerializedName(value = "EnterpriseRole", alternate = ["enterpriseRole"])
    var enterpriseRole: Int = 0

    @Expose
    @SerializedName(value = "EnterpriseName", alternate = ["enterpriseName"])
    var enterpriseName: String? = null

    @Expose
    @SerializedName(value = "EnterpriseAvatar", alternate = ["enterpriseAvatar"])
    var enterpriseAvatar: String? = null

    @Expose
    @SerializedName(value = "ParentId", alternate = ["parentId"])
    var parentId: String? = null

}
