/*
 * Describes one address-book contact as Gson reads it, with a phone number, display name, name
 * code, two flags and, in a nested object, the matching user's id, avatar and nickname.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * @describe: 通讯录
 */
class AddressBooksAccount () {

    /**
     * Mobile :
     * IsAdd : false
     * IsExist : false
     * Name :
     * NameCode :
     * UserInfo : {"Id":"","Avatar":"","NickName":""}
     */


    @SerializedName(value = "Mobile", alternate = ["mobile"])
    var mobile: String? = ""

    @SerializedName(value = "IsAdd", alternate = ["isAdd"])
    var isAdd: Boolean = false

    @SerializedName(value = "IsExist", alternate = ["isExist"])
    var isExist: Boolean = false

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = ""

    @SerializedName(value = "NameCode", alternate = ["nameCode"])
    var nameCode: String? = ""

    /**
     * Stays null until the JSON carries a user object.
     */
    @SerializedName(value = "UserInfo", alternate = ["userInfo"])
    var userInfo: UserInfo? = null

    /**
     * Nested rather than inner and has a no-arg constructor, so Gson can create it without an
     * outer instance.
     */
    class UserInfo {
        /**
         * Id :
         * Avatar :
         * NickName :
         */

        @SerializedName(value = "Id", alternate = ["id"])
        var id: Long = 0

        @SerializedName(value = "Avatar", alternate = ["avatar"])
        var avatar: String? = null

        @SerializedName(value = "NickName", alternate = ["nickName"])
        var nickName: String? = null
    }
}
