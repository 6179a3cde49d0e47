/*
 * Applies a role-change tip whose content lists group users. updateRoles writes the new roles into
 * the stored members and saves the group on a new thread, then sendRoleMessage writes the system
 * message. If the group is not stored, a new GroupTable holding only the id is used.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.holder.FlagHolder
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.base.CurrentChatHolder
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.table.User
import org.greenrobot.eventbus.EventBus

/**
 * 群成员角色变更的 tip 消息处理
 * - 若 role=2 的成员是当前用户：本地插入单独的消息
 * - 否则异步加载该成员昵称，以合并 tip 保存
 */
class GroupRoleHandler private constructor() : GroupTipMessages() {

    companion object {
        val instance: GroupRoleHandler = Holder.instance
    }

    private object Holder {
        val instance = GroupRoleHandler()
    }

    /**
     * contentId must be non-null, because it is read with !!.
     */
    fun handleRoleChange(
        sends: ImSends<ImSendMessage<ArrayList<GroupUser>>>,
        offline: Boolean
    ) {
        val groupId = sends.message?.contentId
        val users = sends.message?.content

        val groupTable = ImDb.instance().groupDao().getGroupById(groupId!!) ?: GroupTable().apply {
            id = groupId
        }

        val members = groupTable.imGroupUsers
        // Each id keeps the last match in the list, e.g. [{5, role 2}, {8, role 0}] gives
        // newOwnerId 5 and removeOwnerId 8. An id with no match stays 0.
        var newOwnerId = 0L    // role=2 的成员
        var removeOwnerId = 0L // 其他角色的成员

        // 遍历列表区分 role=2 的成员与其他成员
        users?.forEach { user ->
            if (user.role == 2) newOwnerId = user.userId
            else removeOwnerId = user.userId
        }

        updateRoles(members, removeOwnerId, newOwnerId, groupTable)
        sendRoleMessage(groupTable, sends, newOwnerId, offline)
    }

    /**
     * When the current user takes role 2, the final text is set at once: it is queued in offline
     * mode and saved otherwise. For anyone else, a placeholder is set, and the loaded user fills
     * in both the shown text and a JSON remark.
     */
    private fun sendRoleMessage(
        groupTable: GroupTable,
        sends: ImSends<ImSendMessage<ArrayList<GroupUser>>>,
        newOwnerId: Long,
        offline: Boolean
    ) {
        val chatMsg: ChatMsgTable = createGroupChatMsg(groupTable)
        chatMsg.uniqueKey = sends.uniqueKey
        chatMsg.serverTime = sends.serverTime
        chatMsg.remark = ImRemarkModel()
        chatMsg.time = sends.time?.toLong() ?: 0L

        if (newOwnerId == App.instance.getUserInfo.id) {
            // 当前用户成为新群主
            chatMsg.message = buildTransferGroupTip(getYouText())
            if (offline) {
                MessageListManager.instance.addPendingChatMsg(chatMsg)?.flushOfflineMessages()
            } else {
                ChatMsgHelper.saveMsg(chatMsg)
            }
        } else {
            // 他人成为新群主，异步加载其信息以填充 remark
            chatMsg.message = getSystemMsgText()
            // Unlike the branch above, the offline placeholder is not queued here; only the
            // callback update receives offline.
            if (!offline) ChatMsgHelper.saveMsg(chatMsg, false)

            UserDisplayHelper.instance.loadUser(newOwnerId, object : CommonForDataCallBack<User> {
                override fun callBack(user: User) {
                    // The shown message uses the quoted name, while the remark uses the quoted id;
                    // the LinkUserInfo pairs that id with showName.
                    val ownerIds = ArrayList<LinkUserInfo>()
                    val newOwnerName = formatNameQuoteBare(user.showName)
                    val newOwnerIdStr = formatIdQuoteBare(user.Id)
                    ownerIds.add(LinkUserInfo(user.Id, user.showName))
                    val message = buildTransferGroupTip(newOwnerName)
                    val remark = buildTransferGroupTip(newOwnerIdStr)
                    val remarkModel = ImSystemRemarkModel(0, remark!!, ownerIds)
                    val uniqueKey = chatMsg.uniqueKey!!
                    chatTableUpdateFn(uniqueKey, message, chatMsg, remarkModel.toJson(), offline)
                    // Pending offline messages are flushed after every such update, whether or not
                    // offline is set.
                    MessageListManager.instance.flushOfflineMessages()

                    // 若当前会话就是这个群，发送刷新事件
                    if (CurrentChatHolder.chatId == groupTable.id
                        && CurrentChatHolder.chatType == 5
                    ) {
                        val currentGroup = FlagHolder()
                        currentGroup.selected = false
                        currentGroup.enabled = false
                        EventBus.getDefault().post(currentGroup)
                    }
                }
            })
        }
    }

    /**
     * A member who matches both ids ends with role 2, because the newId check runs second. If the
     * current user matches both, groupTable.role is set to 2 in the loop and then to 0 by the
     * check after it.
     */
    private fun updateRoles(
        members: ArrayList<GroupUser>,
        removeId: Long,
        newId: Long,
        groupTable: GroupTable
    ) {
        for (member in members) {
            if (member.userId == removeId) member.role = 0
            if (member.userId == newId) {
                member.role = 2
                // 若当前用户成为 role=2 且处于禁言状态，取消禁言
                if (member.userId == App.instance.getUserInfo.id) {
                    if (member.isKeepSilence) member.isKeepSilence = false
                    groupTable.role = 2
                }
            }
        }
        // 若当前用户被降级，本地也更新 role
        if (removeId == App.instance.getUserInfo.id) groupTable.role = 0
        groupTable.imGroupUsers = members
        // 在子线程中保存群信息
        Thread {
            ImDb.instance().groupDao().saveOrInsert(groupTable)
        }.start()
    }
}
