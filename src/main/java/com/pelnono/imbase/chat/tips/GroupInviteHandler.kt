/*
 * Applies a group tip that lists users: those users are removed from the group's stored member
 * list, total is recounted, and a system chat message is written for each listed user. When the
 * current user is the operator, the group is saved once, and each message gets placeholder text
 * that sendInviteMessage later replaces. Otherwise inviteMember handles each user, disables the
 * group when the listed user is the current user, and saves the group each time. All group saves
 * run in GlobalScope coroutines, so they can finish after handleInvite returns.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.table.User
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 群成员变更的 tip 消息处理
 * - 从本地成员列表中移除消息中的成员
 * - 若操作者是当前用户，为每个成员各插入一条系统通知消息
 * - 否则逐一处理每个成员，异步加载用户昵称后展示通知
 */
class GroupInviteHandler private constructor() : GroupTipMessages() {

    /**
     * Exposes the one instance made by Holder; the private constructor leaves this as the only way
     * to get a handler.
     */
    companion object {
        val instance: GroupInviteHandler = Holder.instance
    }

    private object Holder {
        val instance = GroupInviteHandler()
    }

    /**
     * Returns with no changes when content has no groupInfo. The operator must be present: its
     * userId is read with !!, after the member list has already been pruned.
     */
    fun handleInvite(sends: ImSends<ImSendMessage<ImGroupInviteUserContent>>, offline: Boolean) {
        val inviteContent = sends.message?.content
        val inviteGroup = sends.message?.content?.groupInfo
        val operator = sends.message?.content?.operatorUser

        if (inviteGroup == null) return

        // 从 DB 获取群实体，若不存在则用消息中的群信息兜底
        val groupTable = ImDb.instance().groupDao().getGroupById(inviteGroup.id) ?: inviteGroup
        val existingUsers = groupTable.imGroupUsers
        val newUsers = inviteContent?.userList

        // 从现有成员列表中移除消息中的成员
        removeDuplicateUsers(existingUsers, newUsers)

        // The pruned list is written back and total is taken from its size, e.g. 5 stored members
        // with 2 of them listed gives total 3.
        groupTable.imGroupUsers = existingUsers
        groupTable.total = groupTable.imGroupUsers.size

        val currentUserId = App.instance.getUserInfo.id

        // Both branches write groupTable; the other-operator branch does so via inviteMember.
        if (operator!!.userId == currentUserId) {
            GlobalScope.launch {
                ImDb.instance().groupDao().saveOrInsert(groupTable)
            }
            // 当前用户为操作者，为每个成员插入一条独立的系统消息
            if (newUsers == null) return
            // Every listed user gets a separate message stamped from the same sends, so they share
            // uniqueKey, serverTime and time; time is 0 when sends.time is null.
            for (user in newUsers) {
                val chatMsg: ChatMsgTable = createGroupChatMsg(inviteGroup)
                chatMsg.uniqueKey = sends.uniqueKey
                chatMsg.serverTime = sends.serverTime
                chatMsg.remark = ImRemarkModel()
                chatMsg.time = sends.time?.toLong() ?: 0L
                chatMsg.message = getSystemMsgText()
                // Offline messages are not saved here; the offline flag reaches chatTableUpdateFn
                // as isInitAction through sendInviteMessage.
                if (!offline) ChatMsgHelper.saveMsg(chatMsg, false)
                sendInviteMessage(user.noteName, chatMsg, user, offline)
            }
        } else if (newUsers != null) {
            // 他人操作，逐一处理每个成员
            for (user in newUsers) {
                inviteMember(user, groupTable, inviteGroup, sends, offline)
            }
        }
    }

    /**
     * Handles one listed user and then saves groupTable, so the group is saved once per listed
     * user.
     */
    private fun inviteMember(
        invitedUser: GroupUser,
        groupTable: GroupTable,
        inviteGroup: GroupTable,
        sends: ImSends<ImSendMessage<ImGroupInviteUserContent>>,
        offline: Boolean
    ) {
        // For the current user, the group is marked disabled with enabledType 104, and the public
        // location exit is logged for the group id. The final text, built with the "you" text, is
        // saved at once, whether or not offline is set.
        if (invitedUser.userId == App.instance.getUserInfo.id) {
            // 该成员是当前用户自身，标记群为禁用状态
            groupTable.enabled = false
            groupTable.enabledType = 104
            GroupMemberManager.getInstance().logExitPublicLocation(inviteGroup.id)

            val chatMsg: ChatMsgTable = createGroupChatMsg(inviteGroup)
            chatMsg.uniqueKey = sends.uniqueKey
            chatMsg.serverTime = sends.serverTime
            chatMsg.remark = ImRemarkModel()
            chatMsg.time = sends.time?.toLong() ?: 0L
            chatMsg.message = buildMemberRemoveOutTip(getYouText())
            ChatMsgHelper.saveMsg(chatMsg)
        } else {
            // 其他成员，先写系统占位消息
            val chatMsg: ChatMsgTable = createGroupChatMsg(inviteGroup)
            chatMsg.uniqueKey = sends.uniqueKey
            chatMsg.serverTime = sends.serverTime
            chatMsg.remark = ImRemarkModel()
            chatMsg.time = sends.time?.toLong() ?: 0L
            chatMsg.message = getSystemMsgText()
            // This placeholder save runs in both online and offline mode.
            ChatMsgHelper.saveMsg(chatMsg, false) // 先写入本地，异步加载用户信息

            // The callback swaps in the loaded showName. It does nothing if chatMsg.uniqueKey,
            // copied from sends, is null.
            UserDisplayHelper.instance.loadUser(invitedUser.userId, object : CommonForDataCallBack<User> {
                override fun callBack(invitedUserEntity: User) {
                    val uniqueKey = chatMsg.uniqueKey ?: return
                    chatTableUpdateFn(
                        uniqueKey,
                        buildMemberRemoveOutTip(invitedUserEntity.showName),
                        chatMsg,
                        isInitAction = offline
                    )
                }
            })
        }

        // 更新本地群信息
        GlobalScope.launch {
            ImDb.instance().groupDao().saveOrInsert(groupTable)
        }
    }

    /**
     * Sets the final text of one message. A non-empty noteName is used right away. An empty one
     * starts an async load by userId, and the user's showName is used instead. Both paths stop
     * without a change when uniqueKey is null.
     */
    private fun sendInviteMessage(
        noteName: String,
        chatMsg: ChatMsgTable,
        invitedUser: GroupUser,
        offline: Boolean
    ) {
        if (noteName.isNotEmpty()) {
            val uniqueKey = chatMsg.uniqueKey ?: return
            chatTableUpdateFn(uniqueKey, buildMemberRemoveTip(formatNameQuoteBare(noteName)), chatMsg, isInitAction = offline)
        } else {
            UserDisplayHelper.instance.loadUser(invitedUser.userId, object : CommonForDataCallBack<User> {
                override fun callBack(user: User) {
                    val uniqueKey = chatMsg.uniqueKey ?: return
                    chatTableUpdateFn(
                        uniqueKey,
                        buildMemberRemoveTip(formatNameQuoteBare(user.showName)),
                        chatMsg,
                        isInitAction = offline
                    )
                }
            })
        }
    }

    /**
     * Removes every existing member whose userId appears in newUsers, working through the iterator
     * so the list can shrink while it is walked, e.g. ids [1, 2, 3] with newUsers [2, 9] leave [1,
     * 3]. A null newUsers removes nothing.
     */
    private fun removeDuplicateUsers(existingUsers: ArrayList<GroupUser>, newUsers: ArrayList<GroupUser>?) {
        val iterator = existingUsers.iterator()
        while (iterator.hasNext()) {
            val existing = iterator.next()
            if (newUsers?.any { newUser -> existing.userId == newUser.userId } == true) {
                iterator.remove()
            }
        }
    }
}
