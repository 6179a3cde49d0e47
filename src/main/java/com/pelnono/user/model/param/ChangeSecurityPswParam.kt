package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 修改密码视图
 *
 * String：Password	新密码
 */

class ChangeSecurityPswParam (
    @Expose
    @SerializedName("Password", alternate = ["password"])
    val password: String,
    @Expose
    @SerializedName("Status", alternate = ["status"])
    val status: Int
)
