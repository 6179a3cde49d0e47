/*
 * Gson model of a room-join message carrying a type, the ids of added users, the RoomJoinEntity
 * user list and an OtherParam; each key is read in capitalized or lower-camel form.
 */
package com.pelnono.imbase.kurento.content

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

class RoomJoinContent {

    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    val type: Int = 0

    /**
     * Null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName(value = "AddUserIdList", alternate = ["addUserIdList"])
    val addUserIdList: ArrayList<Long>? = null

    @Expose
    @SerializedName(value = "UserList", alternate = ["userList"])
    val userList: ArrayList<RoomJoinEntity>? = null

    @Expose
    @SerializedName(value = "OtherParam", alternate = ["otherParam"])
    val otherParam: OtherParam? = null
}
