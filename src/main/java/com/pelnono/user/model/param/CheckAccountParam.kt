/*
 * Request body for checking a list of mobile accounts; Gson writes each property under its
 * capitalized key and also accepts the lower-case key when reading.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.CheckAccountMobiles

/**
 * sameEnterprise defaults to false, and as a primitive it is still sent when callers omit it.
 */
class CheckAccountParam(
        //登录验证reInfo不传默认返回用户roleId列表
        @Expose
        @SerializedName(value = "Mobiles", alternate = ["mobiles"])
        var mobiles: ArrayList<CheckAccountMobiles>?,

        @Expose
        @SerializedName(value = "ReInfo", alternate = ["reInfo"])
        var reInfo: Boolean,

        @Expose
        @SerializedName(value = "SameEnterprise", alternate = ["sameEnterprise"])
        var sameEnterprise :Boolean = false
)
