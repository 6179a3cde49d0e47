/*
 * Describes one account authorization entry read from JSON by Gson; each key is matched in
 * capitalized form or, through the alternate, in camel case.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Des: 账号授权项实体类
 *
 */
class GetAccountAuthorizationEntity {
    /**
     * addTime : 0
     * name : name
     * nickName : nickName
     * type : 1
     */

    @SerializedName(value = "AddTime", alternate = ["addTime"])
    var addTime: Long = 0
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null
    /**
     * A missing Type key leaves this 0.
     */
    @SerializedName(value = "Type", alternate = ["type"])
    var type: Int = 0
}
