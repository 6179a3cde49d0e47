/*
 * Open base for remark beans, holding an avatar and a nick name that Gson reads under capitalised
 * or lower camel keys.
 */
package com.pelnono.basemoments.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseRemarkBean {
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    @SerializedName(value = "NickName", alternate = ["nickName"])
    @Expose
    var nickName: String? = null
}
