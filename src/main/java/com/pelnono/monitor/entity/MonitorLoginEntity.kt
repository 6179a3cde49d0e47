/*
 * Gson login result holding account, key, sign, status and users; each field maps from a
 * capitalised JSON name and also accepts its lowercase alternate.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MonitorLoginEntity : Serializable {
    @SerializedName(alternate = ["account"], value = "Account")
    @Expose
    var account: String? = null

    @SerializedName(alternate = ["key"], value = "Key")
    @Expose
    var key: String? = null

    @SerializedName(alternate = ["sign"], value = "Sign")
    var sign: String? = null

    @SerializedName(alternate = ["status"], value = "Status")
    @Expose
    var status = 0

    @SerializedName(alternate = ["users"], value = "Users")
    @Expose
    var users: ArrayList<MonitorUserBeanEntity>? = null
}
