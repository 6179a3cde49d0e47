/*
 * Base user fields that Gson reads. In any Room entity subclass userId is the primary key, and
 * with autoGenerate off it must be set before inserting.
 */
package com.pelnono.user.model.entity

import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

open class BaseUserEntity {

    /**
     * Avatar :
     * Nickname :
     * UserId : 0
     */

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @SerializedName(value = "Nickname", alternate = ["nickname"])
    var nickname: String? = null

    @SerializedName(value = "UserId", alternate = ["userId"])
    @PrimaryKey(autoGenerate = false)
    var userId: Long = 0

    @SerializedName(value = "Key", alternate = ["key"])
    var key: String? = ""


}
