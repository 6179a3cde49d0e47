package com.pelnono.imbase.kurento.extensions

import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.JoinRoomEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

/** A joined room is kept as a stored call: its users and settings as the server gave them. */
object JoinRoomExtensions {

    fun saveJoinRoomUsers(entity: JoinRoomEntity?, config: CallConfigTable?, users: ArrayList<RoomJoinEntity>) {
        entity ?: return
        val chatId = if (entity.masterGroupId != 0L) entity.masterGroupId else entity.id
        val call = config ?: CallConfigTable().create(entity.id, chatId, 5, 0L, 10001)
        call.users = users
        call.masterGroupId = entity.masterGroupId
        call.callTitle = entity.name ?: call.callTitle
        call.roomNum = entity.roomNum
        call.ableInvite = entity.ableInvite
        call.turnOffVideo = entity.turnOffVideo
        call.password = entity.password
        VideoChatManager.instance().saveCallConfig(call)
    }
}
