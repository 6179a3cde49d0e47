/*
 * Gson model holding only the RoomJoinEntity user list, read from UserList or userList, and null
 * when absent.
 */
package com.pelnono.imbase.kurento.content

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

class UserListContent {

    @Expose
    @SerializedName(value = "UserList", alternate = ["userList"])
    val userList: ArrayList<RoomJoinEntity>? = null
}
