/*
 * Applies a member-removal tip. The removed user's id comes from message.operationId, and the
 * group id and the user whose name is shown come from message.content. The first stored member
 * with that id is deleted, and the group is disabled with enabledType 103 when that id is the
 * current user's. The group is then saved on the calling thread, and the system chat message is
 * written after that. In offline mode, messages go to MessageListManager's pending list instead of
 * being saved directly.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.R
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.user.relation.UserCache

/**
 * 群成员移出群时的 tip 消息处理
 * - 从本地数据库中移除该成员
 * - 若移出的是当前用户，同步更新群的启用状态（enabled=false）
 * - 根据移出对象（当前用户 / 其他成员）展示不同系统消息文案
 */
class GroupMemberRemoveHandler private constructor() : GroupTipMessages() {

    companion object {
        val instance: GroupMemberRemoveHandler = Holder.instance
    }

    private object Holder {
        val instance = GroupMemberRemoveHandler()
    }

    /**
     * Returns when content, its groupId or the stored group is missing. A null operationId removes
     * no one and disables nothing, but the group is still saved and a message is still written.
     */
    fun removeGroupMember(
        sends: ImSends<ImSendMessage<GroupUser>>,
        offline: Boolean
    ) {
        val groupUser = sends.message?.content
        val groupId = groupUser?.groupId
        val removeUserId = sends.message?.operationId  // 被移出用户 ID

        if (groupId == null) return
        val groupTable = ImDb.instance().groupDao().getGroupById(groupId) ?: return

        val users = groupTable.imGroupUsers
        // 从成员列表中移除该用户
        for (user in users) {
            if (removeUserId != null && user.userId == removeUserId) {
                // The break right after remove means the loop never advances past a changed list,
                // and only the first matching member is removed.
                users.remove(user)
                break
            }
        }

        // 若移出的是当前用户，标记群为禁用状态
        val currentUserId = App.instance.getUserInfo.id
        if (removeUserId != null && removeUserId == currentUserId) {
            groupTable.enabled = false
            groupTable.enabledType = 103
        }

        groupTable.imGroupUsers = users
        groupTable.total = users.size
        ImDb.instance().groupDao().saveOrInsert(groupTable)

        saveAndNotify(groupTable, groupUser, sends, offline)
    }

    /**
     * Builds one message stamped from sends. Removal of the current user gets the final text at
     * once. Removal of anyone else gets placeholder text, which is replaced when UserCache reports
     * the user.
     */
    private fun saveAndNotify(
        groupTable: GroupTable,
        groupUser: GroupUser?,
        sends: ImSends<ImSendMessage<GroupUser>>,
        offline: Boolean
    ) {
        val chatMsg: ChatMsgTable = createGroupChatMsg(groupTable)
        chatMsg.uniqueKey = sends.uniqueKey
        chatMsg.serverTime = sends.serverTime
        chatMsg.remark = ImRemarkModel()
        chatMsg.time = sends.time?.toLong() ?: 0L

        val removedId = sends.message?.operationId
        val currentId = App.instance.getUserInfo.id

        if (removedId != null && removedId == currentId) {
            // 当前用户自己被移出
            val text = App.instance.baseContext.getString(
                R.string.group_member_out, getYouText()
            )
            chatMsg.message = text
            // In offline mode the message is queued, and the list is flushed only when
            // addPendingChatMsg returns a non-null value.
            if (offline) {
                MessageListManager.instance.addPendingChatMsg(chatMsg)?.flushOfflineMessages()
            } else {
                ChatMsgHelper.saveMsg(chatMsg)
            }
        } else {
            // 其他成员被移出，需异步查用户昵称
            chatMsg.message = getSystemMsgText()
            // In offline mode the placeholder is queued, and no name lookup is started on this
            // path.
            if (offline) {
                MessageListManager.instance.addPendingChatMsg(chatMsg)?.flushOfflineMessages()
            } else {
                ChatMsgHelper.saveMsg(chatMsg, false)

                // A null user gives an empty quoted name. isInitAction is always false here,
                // because this branch runs only online.
                UserCache.instance.observeUser(groupUser!!.userId) { user ->
                    val msgStr = App.instance.baseContext.getString(
                        R.string.group_member_out,
                        formatNameQuoteBare(user?.NickName ?: "")
                    )
                    val uniqueKey = chatMsg.uniqueKey!!
                    chatTableUpdateFn(uniqueKey, msgStr, chatMsg, isInitAction = offline)
                }
            }
        }
    }
}
