/*
 * Plain, constructor-built holder for a video chat's room, user, chat type and operation id, its
 * group type, a member list that may be null, and an invitee flag.
 */
package com.pelnono.imbase.kurento.model.entity

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

import java.util.ArrayList

class VideoChatEntity(
    var roomId: Long,
    var userId: Long,
    var chatType: Int,
    var operationId: Long,
    var briefGroupType: Int,
    var roomJoinEntities: ArrayList<RoomJoinEntity>?, // 房间成员
    var invitee: Boolean
)
