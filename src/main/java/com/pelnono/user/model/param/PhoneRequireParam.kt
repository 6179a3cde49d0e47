/*
 * Gson body carrying a key with an avatar and nickname; every argument defaults to null, so it can
 * be built empty and filled field by field.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneRequireParam(
        @SerializedName(value = "Key", alternate = ["key"])
        @Expose
        var key: String? = null,
        //头像
        @SerializedName(value = "Avatar", alternate = ["avatar"])
        @Expose var avatar: String? = null,
        //用户昵称
        @SerializedName(value = "NickName", alternate = ["nickName"])
        @Expose var nickName: String? = null
)
