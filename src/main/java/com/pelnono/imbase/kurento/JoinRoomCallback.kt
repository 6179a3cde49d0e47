/*
 * Receives the member list returned by joining a group room. When a list arrives, it passes that
 * list to the manager to start the group call, together with the stored group id, chat type,
 * message, operation id and type. The result is always logged first.
 */
package com.pelnono.imbase.kurento

import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.kurento.extensions.callLogTag
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.yh.app_core.log.Logger

internal class JoinRoomCallback(
    private val contentId: Long,
    private val videoChatManager: VideoChatManager,
    private val chatType: Int,
    private val chatMsg: ChatMsgTable?,
    private val operationId: Long,
    private val type: Int,
) : (ArrayList<RoomJoinEntity>?) -> Unit {
    override fun invoke(invoke: ArrayList<RoomJoinEntity>?) {
        Logger.info(callLogTag(), "joinRoom=============加入临时群--joinRoom===groupId:${contentId}, it:${invoke?.toJson()}")
        // A null list ends the callback without starting a call.
        when {
            invoke != null -> {
                videoChatManager.startGroupCallInternal(
                    contentId,
                    invoke,
                    chatType,
                    chatMsg,
                    operationId,
                    type,
                )
            }
        }
    }
}
