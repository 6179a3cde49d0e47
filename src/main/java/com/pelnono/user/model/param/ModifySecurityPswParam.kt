package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 修改密码视图
 *
 * oldPassword	string	否	旧密码
 * newPassword	string	否	新密码
 *
 */

class ModifySecurityPswParam (
    @Expose
    @SerializedName("OldPassword", alternate = ["oldPassword"])
    val oldPassword: String,
    @Expose
    @SerializedName("NewPassword", alternate = ["newPassword"])
    val newPassword: String
)
