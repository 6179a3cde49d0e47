/*
 * Pairs a Long group id with an ArrayList of RoomJoinEntity users.
 */
package com.pelnono.imbase.kurento.payloads

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

class RoomUsersPayload(val groupId: Long, val users: ArrayList<RoomJoinEntity>)
