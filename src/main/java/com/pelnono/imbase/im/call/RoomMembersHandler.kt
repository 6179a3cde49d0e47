/*
 * Forwards the member list of the call the local user is currently in to EventBus subscribers as a
 * RoomUsersPayload. Offline messages and messages for other rooms are only flushed. Each path ends
 * in flushOfflineMessages.
 */
package com.pelnono.imbase.im.call

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.content.UserListContent
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imbase.kurento.payloads.RoomUsersPayload
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class RoomMembersHandler private constructor() : GroupTipMessages() {
    companion object {
        val instance: RoomMembersHandler = SingletonHolder.holderInstance
    }

    private object SingletonHolder {
        val holderInstance = RoomMembersHandler()
    }

    fun onRoomMembers(imSends: ImSends<ImSendMessage<UserListContent>>, isOfflineMessage: Boolean) {
        //离线消息不处理
        if (isOfflineMessage) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }
        val roomId: Long = imSends.message?.contentId ?: 0L

        // Updates for rooms other than the current one are dropped.
        if (!VideoChatManager.instance().isCurrentRoom(roomId)) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }

        // A missing list is posted as an empty list rather than skipped, so subscribers always get
        // a payload for the current room.
        val userList: ArrayList<RoomJoinEntity> = imSends.message?.content?.userList ?: arrayListOf()

        // Posted synchronously on the default bus before the flush.
        EventBus.getDefault().post(RoomUsersPayload(roomId, userList))
        MessageListManager.instance.flushOfflineMessages()
    }
}
