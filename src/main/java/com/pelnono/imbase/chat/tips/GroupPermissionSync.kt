/*
 * Handles a permission push for a group by checking whether the current user's permission entry in
 * the cached group grants addUserPermission. Only then does it bump that group's conversation-list
 * item. syncPermissions reads the group through GroupCache, passes the result to
 * updateConversation, and then flushes queued offline messages. The unread count is written both
 * to the list table and to MMKV.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.holder.IdHolder
import org.greenrobot.eventbus.EventBus

/**
 * 当前用户拥有加人权限时，更新群的会话列表项
 */
class GroupPermissionSync : GroupTipMessages() {

    companion object {
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = GroupPermissionSync()
    }

    fun syncPermissions(imSends: ImSends<ImSendMessage<Any>>, offline: Boolean) {
        val getUserInfo = App.instance.getUserInfo
        val contentId = imSends.message?.contentId
        // Without a group id, nothing runs, not even the offline flush.
        if (contentId == null) return
        val deputyId = imSends.recieverId
        // Stays false when the current user has no entry in the list.
        var bPermission = false
        GroupCache.instance.getGroup(contentId) { group ->
            val groupPermissions = group.groupPermissions
            for (i in groupPermissions.indices) {
                val permissionBean = groupPermissions[i]
                // The first entry for the current user decides the result; any later ones are
                // ignored.
                if (permissionBean != null && permissionBean.userId == getUserInfo.id) {
                    bPermission = permissionBean.addUserPermission
                    break
                }
            }
            updateConversation(bPermission, contentId, deputyId, imSends, group, getUserInfo, offline)
            MessageListManager.getOrCreate().flushOfflineMessages()
        }
    }

    private fun updateConversation(userPermission: Boolean, contentId: Long, deputyId: Long, imSends: ImSends<ImSendMessage<Any>>,
                                   groupTable: GroupTable, getUserInfo: GetUserInfo, offline: Boolean) {
        if (userPermission) {
            // Uses the existing list item for the group, or a new MsgListTable when none exists,
            // and overwrites its display fields from the group and the message.
            MessageListManager.getOrCreate().loadMsgListItem(contentId) { builder ->
                val table = builder ?: MsgListTable()
                table.chatId = contentId
                table.deputyId = deputyId
                table.chatType = 5
                table.time = imSends.time?.toLong() ?: 0L
                table.state = 2
                table.type = 2
                table.uniqueKey = imSends.uniqueKey
                table.groupType = groupTable.type
                table.avatar = groupTable.avatar
                table.name = groupTable.name
                // Each permission push adds one to whatever count the existing item held.
                table.noticeNum = table.noticeNum + 1
                MessageListManager.getOrCreate().saveMsgList(table)
                // The MMKV key is the user id followed directly by the group id; for example, user
                // 12 and group 345 give "12345".
                App.instance.mmkv.encode(getUserInfo.id.toString() + contentId, table.noticeNum)
                // Only online messages post IdHolder for the group.
                if (!offline) {
                    EventBus.getDefault().post(IdHolder(contentId))
                }
            }
        }
    }
}
