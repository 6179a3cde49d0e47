package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 忘记密码视图
 *
 * code: 验证码
 * String：Password	新密码
 *
 */

class ForgotSecurityPswParam (
    @Expose
    @SerializedName("Password", alternate = ["password"])
    val password: String,
    @Expose
    @SerializedName("Code", alternate = ["code"])
    val code: String
)
