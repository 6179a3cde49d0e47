/*
 * A Boolean callback that acts only on its first invocation, turning the decision into entering
 * the video room or declining. The Ref.BooleanRef is supplied from outside, so every callback
 * sharing that same ref acts at most once between them.
 */
package com.pelnono.imbase.kurento

import com.pelnono.base.App
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlin.jvm.internal.Ref

/**
 * 只处理第一次回调：同意则进入视频房间，否则在未通话时拒绝加入。
 */
internal class JoinDecisionCallback(
    private val isFirstCall: Ref.BooleanRef,
    private val manager: VideoChatManager,
    private val operationId: Long,
    private val contentId: Long,
    private val chatType: Int,
    private val list: List<RoomJoinEntity>,
    private val type: Int,
    private val chatMsg: ChatMsgTable?
) : (Boolean) -> Unit {
    override fun invoke(join: Boolean) {
        // Any later call returns here; for example, invoke(true) after an earlier invoke(false)
        // does nothing.
        if (!isFirstCall.element) {
            return
        }
        // The flag is cleared before enterVideoRoom or declineJoin runs, so a re-entrant invoke
        // during those calls is also ignored.
        isFirstCall.element = false
        if (join) {
            App.instance.setJumpOther(true)
            manager.enterVideoRoom(operationId, contentId, chatType, list, type, chatMsg)
        } else if (!manager.isInCall()) {
            manager.declineJoin(operationId, contentId)
        }
    }
}
