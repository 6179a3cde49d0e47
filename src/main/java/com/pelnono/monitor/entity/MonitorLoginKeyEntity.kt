/*
 * Gson holder pairing user info with a login response; each field reads from its capitalised JSON
 * name or its lowercase alternate.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MonitorLoginKeyEntity {
    @SerializedName(alternate = ["info"], value = "Info")
    @Expose
    var info: MonitorUserBeanEntity? = null

    @SerializedName(alternate = ["loginRsp"], value = "LoginRsp")
    @Expose
    var loginRsp: MonitorLoginRsp? = null
}
