/*
 * Gson model of a join message carrying only the user list, read from UserList, userList or us; it
 * stays null when absent.
 */
package com.pelnono.imbase.kurento.model.content

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import java.util.ArrayList

class ImVideoChatJoinContent() {
    //用户列表
    @Expose
    @SerializedName(value = "UserList", alternate = ["userList", "us"])
    var userList: ArrayList<RoomJoinEntity>? = null
}
