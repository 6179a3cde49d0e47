/*
 * A callback for a room-join result that logs the group id with the participant list as JSON. It
 * then opens VideoChatActivity with that list and the ids and types captured at construction.
 */
package com.pelnono.imbase.kurento

import com.pelnono.base.extensions.toJson
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.kurento.extensions.logTag
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.yh.app_core.log.Logger

/**
 * 加入临时群后记录日志，并在拿到成员列表时打开视频通话界面。
 */
internal class RoomJoinedCallback(
    private val contentId: Long,
    private val context: BaseActivity,
    private val chatType: Int,
    private val operationId: Long,
    private val type: Int
) : (ArrayList<RoomJoinEntity>?) -> Unit {
    override fun invoke(participants: ArrayList<RoomJoinEntity>?) {
        // When participants is null, the safe call writes null into the log text.
        Logger.logMessage(logTag(), "joinRoom=============加入临时群--joinRoom===groupId:$contentId, it:${participants?.toJson()}")
        // A null list is only logged, while an empty list still opens the activity.
        participants?.let {
            VideoChatActivity.startActivity(context, contentId, it, chatType, operationId, type, false)
        }
    }
}
