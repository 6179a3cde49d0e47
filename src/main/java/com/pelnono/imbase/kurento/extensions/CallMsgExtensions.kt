package com.pelnono.imbase.kurento.extensions

import com.pelnono.base.App
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.model.entity.BuildChatMsgTableEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User

/** Whether this user id is among the call's members. */
fun Long.isInUsers(users: List<RoomJoinEntity>?) = users?.any { it.userId == this } ?: false

/** The app's own service accounts get no call bubbles. */
fun Long.isProhibitBot() = isAssistantUser(this)

/** A call bubble is the user's own (0) when the user sent it, else received (1). */
fun BuildChatMsgTableEntity.resolveType(config: CallConfigTable): Int {
    val myId = App.instance.getUserInfo.id
    val from = when {
        bubbleType == 7 -> myId
        bubbleType == 5 -> operationId
        config.chatType == 2 -> chatId
        else -> myId
    }
    return if (from == myId) 0 else 1
}

/** A call bubble goes to the other user of a one-to-one call, to the group of a group call. */
fun BuildChatMsgTableEntity.resolveTo(user: User, config: CallConfigTable, msg: ChatMsgTable): Long =
    if (msg.chatType == 2) (if (msg.from == user.Id) App.instance.getUserInfo.id else user.Id) else config.chatId
