/*
 * Extends BaseUserEntity with account, status, token and time fields. Gson maps each field from
 * JSON, accepting a capitalized or lower-case key and writing the capitalized one. Unlike the
 * parcelable entities here, it has no parcel code, and it is open for subclassing.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 描述：登录注册成功后返回的实体
 *
 */
open class UserLoginEntity : BaseUserEntity()
{
    @SerializedName(value = "Message",alternate= arrayOf("message"))
    var message: String? = null

    @SerializedName(value = "Time",alternate= arrayOf("time"))
    var time: Long = 0

    @SerializedName(value = "Status",alternate= arrayOf("status"))
    var status: Int = 0

    @SerializedName(value = "UserCertified",alternate= arrayOf("userCertified"))
    var userCertified: Int = 0

    @SerializedName(value = "Account",alternate= arrayOf("account"))
    var account: String? = null

    @SerializedName(value = "HgNumber",alternate= arrayOf("hgNumber"))
    var hgNumber: String? = null

    @SerializedName(value = "HgWorkToken",alternate= arrayOf("hgWorkToken"))
    var hgWorkToken: String? = null

    @SerializedName(value = "UpdatePasswordTime",alternate= arrayOf("updatePasswordTime"))
    var updatePasswordTime: String? = null

    /**
     * Nullable, unlike time, so a response without this key leaves null rather than 0. The same
     * holds for noCreateGroupEndTime, so callers must handle null for both.
     */
    @SerializedName(value = "NoSpeakingEndTime",alternate= arrayOf("noSpeakingEndTime"))
    var noSpeakingEndTime: Long? = null

    @SerializedName(value = "NoCreateGroupEndTime",alternate= arrayOf("noCreateGroupEndTime"))
    var noCreateGroupEndTime: Long? = null

    @SerializedName(value = "Sign",alternate= arrayOf("sign"))
    var sign: String? = null

}
