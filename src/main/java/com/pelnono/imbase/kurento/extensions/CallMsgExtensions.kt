package com.pelnono.imbase.kurento.extensions

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.imbase.R
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.kurento.VideoChatManager
import com.yh.app_core.log.Logger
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

/** Joins the room on the server; the room's users come back, or null when the join failed. */
fun requestJoinRoom(roomId: Long, chatType: Int, scenes: Int, onResponse: (ArrayList<RoomJoinEntity>?) -> Unit) {
    Logger.log(VideoChatManager.TAG, "join room:$roomId chatType:$chatType scenes:$scenes")
    ImBaseApi.joinRoom("", App.instance.getUserInfo.key, roomId).io_main()
        .subscribeBy({ onResponse(it ?: arrayListOf()) }, { onResponse(null) })
}

/** The notification of the call of the room: who calls, while the invite or the call lasts. */
fun refreshCallNotification(roomId: Long) {
    val context = App.instance
    val config = VideoChatManager.instance().findCallConfig(roomId) ?: return
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(NotificationChannel(CALL_CHANNEL, context.getString(R.string.you_have_a_new_call_invitation), NotificationManager.IMPORTANCE_HIGH))
    }
    val notification = NotificationCompat.Builder(context, CALL_CHANNEL)
        .setSmallIcon(android.R.drawable.stat_sys_phone_call)
        .setContentTitle(config.callTitle ?: context.getString(R.string.you_have_a_new_call_invitation))
        .setOngoing(true)
        .build()
    manager.notify(roomId.toInt(), notification)
}

private const val CALL_CHANNEL = "call"
