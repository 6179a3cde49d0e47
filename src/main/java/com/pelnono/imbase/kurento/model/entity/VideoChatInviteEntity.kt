/*
 * Bundles the values of one video chat invite: the member list, group ids, operation id, server
 * time and flags. The single constructor sets every property except chatType, which stays 0 until
 * assigned.
 */
package com.pelnono.imbase.kurento.model.entity

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

class VideoChatInviteEntity {
    constructor(offline: Boolean, masterGroupId: Long, operationId: Long, groupId: Long, list: List<RoomJoinEntity>, type: Int, serverTime: Long, isInsert: Boolean) {
        this.offline = offline
        this.masterGroupId = masterGroupId
        this.operationId = operationId
        this.groupId = groupId
        this.list = list
        this.type = type
        this.serverTime = serverTime
        this.isInsert = isInsert
    }

    var offline: Boolean = false

    var masterGroupId: Long = 0

    var chatType: Int = 0


    var operationId: Long = 0
    var groupId: Long = 0
    var serverTime: Long = 0

    var isInsert: Boolean = false


    var type: Int = 0

    /**
     * Has no initializer, so the constructor's assignment is what gives it a value.
     */
    var list: List<RoomJoinEntity>
}
