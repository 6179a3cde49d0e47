/*
 * Handles an incoming call invitation and decides whether the local user should see it.
 * onCallMessage drops offline messages, rooms already known to VideoChatManager and invites whose
 * id list lacks the local user, then checks the sender's relation and drops blacklisted senders.
 * setupCallRoom records or updates the room's call config and picks a call state. notifyRoomJoin
 * then has sendCallInviteMessage insert a local tip. Its callback saves the config again and may
 * show the call screen. Each path shown ends in flushOfflineMessages, including the case where the
 * sender can't be fetched, because that callback ignores its Boolean.
 */
package com.pelnono.imbase.im.call

import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.R
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.content.RoomJoinContent
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.user.utils.UserCheckUtils
import com.yh.app_core.log.Logger

/**
 * Private constructor plus the holder object keep one shared instance, reached through instance.
 */
class CallInviteHandler private constructor() : GroupTipMessages() {
    companion object {
        val instance: CallInviteHandler = SingletonHolder.holderInstance
    }

    private object SingletonHolder {
        val holderInstance = CallInviteHandler()
    }

    /**
     * Entry point for invite messages; isOfflineMessage is true only for the early-return branch,
     * so later steps always receive false.
     */
    fun onCallMessage(imSends: ImSends<ImSendMessage<RoomJoinContent>>, isOfflineMessage: Boolean) {
        //离线消息不处理
        if (isOfflineMessage) {
            MessageListManager.instance.flushOfflineMessages()
            return
        }
        val message = imSends.message
        val roomJoinContent = message?.content
        // A missing message gives room 0 and sender 0, which still go through the checks below.
        val roomId: Long = message?.contentId ?: 0L
        val userId: Long = message?.operationId ?: 0L
        val userInfo = App.getInstance().getUserInfo
        val imCallList: ArrayList<Long> = roomJoinContent?.addUserIdList ?: arrayListOf()
        // A masterGroupId that is absent or not numeric becomes 0, and 0 is treated downstream as
        // "no group".
        val groupId: Long = message?.content?.otherParam?.masterGroupId?.toLongOrNull() ?: 0L
        Logger.logWithTag("IM消息", "515--roomId:$roomId")

        // Already tracking this room, or the local user is not among the invited ids: nothing to
        // show.
        if (VideoChatManager.instance().containsID(roomId) || !containsUserId(imCallList, userInfo.id)) {
            MessageListManager.instance.flushOfflineMessages()
        } else {
            // The first lambda reads the sender's relation row; the second receives it, possibly
            // null; the third only flushes, so that outcome drops the invite.
            roomIoMain({
                UserRelationDb.instance().userRelation().queryEntity(userId)
            }, {
                // A sender with no relation row is not treated as blacklisted and proceeds.
                if (it != null && it.roleType == RoleType.BLACKLIST.type) {
                    MessageListManager.instance.flushOfflineMessages()
                } else {
                    setupCallRoom(roomJoinContent, userId, roomId, isOfflineMessage, groupId)
                }
            }, {
                MessageListManager.instance.flushOfflineMessages()
            })

        }
    }

    private fun setupCallRoom(roomJoinContent: RoomJoinContent?, userId: Long, roomId: Long, isOfflineMessage: Boolean, groupId: Long) {
        // Falls back to 10001 when the content is missing.
        val callType = roomJoinContent?.type ?: 10001
        val userList: List<RoomJoinEntity>? = roomJoinContent?.userList
        val configTable = VideoChatManager.instance().findCallConfig(roomId)
        // State 2 is kept for a new room or when groupId is 0; it becomes 5 only when a config
        // already exists and a nonzero groupId is written into it, e.g. existing config plus
        // groupId 7 gives 5, existing config plus groupId 0 gives 2 with no update.
        var callState = 2
        if (configTable == null) {
            VideoChatManager.instance().saveCallConfig(roomId, groupId, callType, userId, 2, userList)
        } else if (groupId != 0L) {
            configTable.masterGroupId = groupId
            VideoChatManager.instance().updateCallConfig(configTable)
            callState = 5
        }

        // Without a user list no tip is inserted and no screen is shown.
        if (userList != null) {
            notifyRoomJoin(groupId, userId, roomId, callState, userList, callType, isOfflineMessage)
        } else {
            MessageListManager.instance.flushOfflineMessages()
        }
    }

    private fun notifyRoomJoin(groupId: Long, userId: Long, roomId: Long, callState: Int, userList: List<RoomJoinEntity>, callType: Int, isOfflineMessage: Boolean) {
        val userInfo = App.getInstance().getUserInfo
        // State 2 files the call under the sender, state 5 under the group.
        val chatId = if (callState == 2) userId else groupId
        sendCallInviteMessage(groupId, userId, roomId, userInfo, userList, callType) {
            // Re-read after the asynchronous user fetch; for state 2 the config is saved again
            // with chatId as chat id, for state 5 only if it no longer exists.
            val configTable = VideoChatManager.instance().findCallConfig(roomId)
            if (callState == 2 || configTable == null) {
                VideoChatManager.instance().saveCallConfig(roomId, chatId, callType, userId, callState, userList)
            }

            if (canShowCallPrompt(roomId, isOfflineMessage)) {
                // Any nonzero groupId shows state 5, e.g. a new room with groupId 7 is saved as
                // state 2 but displayed as 5.
                val callStateChange = if (groupId != 0L) 5 else callState
                VideoChatManager.instance().showCallScreen(userId, roomId, callStateChange, userList, callType)
            }

            MessageListManager.instance.flushOfflineMessages()
        }
    }

    /**
     * Shows the prompt only in the foreground, when the room isn't the local user's own and the
     * message isn't offline.
     */
    private fun canShowCallPrompt(roomId: Long, isOfflineMessage: Boolean): Boolean {
        return !App.getInstance().isRunInBackground && !VideoChatManager.instance().isCurrentUser(roomId) && !isOfflineMessage
    }

    /**
     * Builds a local tip row for the invite; callback gets true after the row is handed to
     * notifyNewMessage, false when the sender can't be resolved.
     */
    private fun sendCallInviteMessage(groupId: Long, userId: Long, roomId: Long, userInfo: GetUserInfo, userList: List<RoomJoinEntity>, callType: Int, callback: (Boolean) -> Unit) {
        val applicationContext = App.getInstance().applicationContext
        // 插入局部提示
        val insertTable = ChatMsgTable()
        insertTable.chatId = userId
        insertTable.message = applicationContext.getString(R.string.I_extended_the_call_invitation)
        insertTable.roomJoinEntities = userList as ArrayList<RoomJoinEntity>
        insertTable.briefGroupType = callType

        val imRemarkModel = ImRemarkModel()
        imRemarkModel.publicType = 4
        imRemarkModel.publicObjectId = roomId
        imRemarkModel.publicOperatorId = userId
        imRemarkModel.publicTargetId = groupId
        // The tip's sender and recipient need the fetched user, so the row is only completed
        // inside this callback.
        UserCheckUtils.getInstance().fetchUser(userId) {
            it?.let { user ->
                insertTable.from = ImUser(user.Id, user.Avatar, user.getUiShowName())
                val toUser = ImUser()
                toUser.key = userInfo.id
                toUser.avatar = userInfo.avatar ?: ""
                toUser.name = userInfo.nickName ?: ""
                insertTable.to = toUser

                insertTable.type = 1
                insertTable.chatType = 2
                insertTable.deputyId = -1L
                insertTable.msgType = 22
                insertTable.time = App.getInstance().serverTime
                // Concatenates the sender id and time as strings, e.g. 42 and 1700 give "421700".
                insertTable.uniqueKey = "$userId${insertTable.time}"
                insertTable.remark = imRemarkModel
                insertTable.msgStatus = 2
                insertTable.isInsert = false
                // True when the sender is not the local user.
                val isMine = userId != App.getInstance().getUserInfo.id
                ChatMsgHelper.notifyNewMessage(insertTable, isMine)
                callback(true)
            } ?: callback(false)
        }
    }

    /**
     * Linear scan; an empty list returns false, so an invite without ids is ignored.
     */
    private fun containsUserId(userList: ArrayList<Long>, userId: Long): Boolean {
        for (id in userList) {
            if (id == userId) {
                return true
            }
        }
        return false
    }
}
