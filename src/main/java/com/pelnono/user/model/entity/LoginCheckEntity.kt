/*
 * Holds the result of a login check parsed by Gson: whether the item exists, and a free-form map
 * of other values.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Des:  检验实体类
 */
class LoginCheckEntity {
    /**
     * isExist : false
     * other : {}
     */
    @SerializedName(value = "IsExist", alternate = ["isExist"])
    var isExist: Boolean = false
    /**
     * Left null when the Other key is absent.
     */
    @SerializedName(value = "Other", alternate = ["other"])
    var other: HashMap<String, Any>? = null


}
