/*
 * Applies a push that adds or removes group managers. It edits the cached group's permission list,
 * saves the group, and writes a system chat message describing the change. handleManagerChange
 * does all the work inside the GroupCache callback: first the add branch, then the remove branch,
 * then the save and a flush of queued offline messages. Each branch splits on who acted. When the
 * current user made the change, the event lists the affected members' names, which are fetched
 * asynchronously. Otherwise, an event is written only if the current user is in the list. The
 * offline flag decides whether events are saved at once, queued, or passed on with that flag.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.R
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.holder.FlagHolder
import com.pelnono.imbase.holder.GroupTableHolder
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.ImAddManageContent
import com.pelnono.imbase.model.param.ModifyPermissionParam
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.user.relation.UserCache
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 同步Group管理状态变更
 */
class GroupManagerSync : GroupTipMessages() {

    /**
     * Exposes the single shared instance held by GroupManagerHolder.
     */
    companion object {
        val instance = GroupManagerHolder.instance
    }

    private object GroupManagerHolder {
        val instance = GroupManagerSync()
    }

    /**
     * Discards errors from the added-manager name lookup, so a failed lookup leaves the event text
     * unchanged.
     */
    private object SilentErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }

    /**
     * Discards errors from the removed-manager name lookup, so a failed lookup leaves the event
     * text unchanged.
     */
    private object SilentRemoveErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }

    /**
     * Callback for loadMsgListItem that zeroes the unread notice count; a null list item is left
     * alone.
     */
    private object NoticeNumResetter : Function1<MsgListTable?, Unit> {

        override fun invoke(table: MsgListTable?) {
            table?.noticeNum = 0
        }
    }

    fun handleManagerChange(imSend: ImSends<ImSendMessage<ImAddManageContent>>, offline: Boolean) {
        val addList = imSend.message?.content?.addList
        val removeList = imSend.message?.content?.removeList
        val operatorId = imSend.message?.operationId
        // Collects the ids of both added and removed users, added first, into one list that both
        // name lookups receive; each lookup then matches only against its own list.
        val getUserList = ArrayList<Long>()
        val groupId = imSend.message?.contentId
        addList?.forEach { getUserList.add(it.userId) }
        removeList?.forEach { getUserList.add(it.userId) }
        // A null group id is looked up as 0.
        GroupCache.instance.getGroup(groupId ?: 0L) { groupTable ->
            val groupPermissions = groupTable.groupPermissions
            // Adds run before removes, so a user who appears in both lists ends up with no
            // permission entry: the add appends one and the remove deletes every match.
            if (addList!!.isNotEmpty())
                applyAddedMembers(addList, groupPermissions, operatorId, groupTable, imSend, getUserList, offline)
            if (removeList!!.isNotEmpty())
                applyRemovedMembers(groupPermissions, removeList, operatorId, groupTable, imSend, getUserList, offline)
            groupTable.groupPermissions = groupPermissions
            GroupCache.instance.saveGroup(groupTable) {
                // The redraw event is posted only from the save callback, and only when this
                // group's chat is the one currently shown.
                if (isCurrentChat(groupTable)) {
                    Logger.d("sgl", "刷新下聊天界面")
                    EventBus.getDefault().post(GroupTableHolder(groupTable))
                }
            }
            // Called after saveGroup returns, not inside its callback.
            MessageListManager.getOrCreate().flushOfflineMessages()
        }
    }

    /**
     * Resolves nicknames on the io scheduler and builds the text on the main thread. toUserIds
     * also holds removed ids, so matching is driven by addList, and names come out in addList
     * order.
     */
    private fun notifyAddedManagers(toUserIds: java.util.ArrayList<Long>, addList: ArrayList<GroupUser>, systemEvent: ChatMsgTable,
                                    offline: Boolean) {
        UserCache.instance.remoteUsers(toUserIds).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ userList ->
                var msg = ""
                // Example: added ids [7, 9] with nicknames A and B give "A、B、"; the trailing
                // separator is cut to "A、B" before formatting into group_add_manager.
                for (i in addList.indices) {
                    val user1 = addList[i]
                    for (k in userList.indices) {
                        val user2 = userList[k]
                        if (user1.userId == user2.Id) {
                            msg += user2.NickName.toString() + "、"
                        }
                    }
                }

                // If no fetched user matches, the event is not updated.
                if (msg.isNotEmpty()) {
                    msg = App.instance.baseContext.getString(R.string.group_add_manager, msg.substring(0, msg.length - 1))
                    // Targets the event by the uniqueKey that applyAddedMembers copied from the
                    // incoming message.
                    chatTableUpdateFn(systemEvent.uniqueKey!!, msg, systemEvent, "", offline)
                }
            }, SilentErrorConsumer)
    }

    /**
     * Mirrors notifyAddedManagers for removals, but names come from UserDisplayHelper and use
     * showName instead of NickName.
     */
    private fun notifyRemovedManagers(toUserIds: java.util.ArrayList<Long>, removeList: ArrayList<GroupUser>, systemEvent: ChatMsgTable,
                                      offline: Boolean) {
        UserDisplayHelper.instance.loadUsers(toUserIds).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ userList ->
                var msg = ""
                for (i in removeList.indices) {
                    val user1 = removeList[i]
                    for (k in userList.indices) {
                        val user2 = userList[k]
                        if (user1.userId == user2.Id) {
                            msg += user2.showName.toString() + "、"
                        }
                    }
                }
                // The trailing separator is trimmed the same way as in the add path before
                // formatting into group_manager_remove.
                if (msg.isNotEmpty()) {
                    msg = App.instance.baseContext.getString(R.string.group_manager_remove, msg.substring(0, msg.length - 1))
                    chatTableUpdateFn(systemEvent.uniqueKey!!, msg, systemEvent, "", offline)
                }
            }, SilentRemoveErrorConsumer)
    }

    /**
     * Writes an event only when the current user is in addList, and break limits it to one event.
     * Unlike the operator path, this event is saved whether or not the message arrived offline.
     */
    private fun notifySelfAdded(addList: ArrayList<GroupUser>, groupTable: GroupTable, message: ImSends<ImSendMessage<ImAddManageContent>>,
                                offline: Boolean) {
        for (i in addList.indices) {
            val user1 = addList[i]
            if (user1.userId == App.instance.getUserInfo.id) {
                val chatMsgTable = createGroupChatMsg(groupTable)
                chatMsgTable.uniqueKey = message.uniqueKey
                chatMsgTable.serverTime = message.serverTime
                chatMsgTable.remark = ImRemarkModel()
                chatMsgTable.time = message.time?.toLong() ?: 0L
                chatMsgTable.message = getSystemMsgText()
                ChatMsgHelper.saveMsg(chatMsgTable, false)
                val operationId = message.message?.operationId
                if (operationId != null) {
                    // The event first holds getSystemMsgText. It is rewritten with the operator's
                    // nickname once observeUser delivers the operator, and silence state is
                    // refreshed in that same callback.
                    UserCache.instance.observeUser(operationId) { operator ->
                        val msg = App.instance.baseContext.getString(R.string.group_manager_add_you, operator?.NickName)
                        val uniqueKey = chatMsgTable.uniqueKey
                        if (uniqueKey != null) {
                            chatTableUpdateFn(uniqueKey, msg, chatMsgTable, "", offline)
                        }
                        updateSilenceState(groupTable)
                    }
                } else {
                    // Without an operator id, the generic text stays and only silence state is
                    // refreshed.
                    updateSilenceState(groupTable)
                }
                break
            }
        }
    }

    /**
     * Handles the current user losing manager status when someone else acted; break limits it to
     * one event.
     */
    private fun notifyRemovedMembersSelf(removeList: java.util.ArrayList<GroupUser>, group: GroupTable,
                                          message: ImSends<ImSendMessage<ImAddManageContent>>, offline: Boolean) {
        for (i in removeList.indices) {
            val user = removeList[i]
            if (user.userId == App.instance.getUserInfo.id) {
                val systemEvent = createGroupChatMsg(group)
                // The "1" suffix keeps this key distinct from the add event's key, since both
                // derive from the same message uniqueKey when one push carries adds and removes.
                systemEvent.uniqueKey = message.uniqueKey + "1"
                systemEvent.serverTime = message.serverTime
                systemEvent.remark = ImRemarkModel()
                systemEvent.time = message.time?.toLong() ?: 0L
                systemEvent.message = App.instance.baseContext.getString(R.string.group_manager_error)
                // 此处相当于自己被移出管理
                // 清空未读消息数
                MessageListManager.getOrCreate().loadMsgListItem(group.id, NoticeNumResetter)
                // Offline, the event is queued on MessageListManager instead of saved, and silence
                // state is not refreshed.
                if (offline)
                    MessageListManager.getOrCreate().addPendingChatMsg(systemEvent)
                else {
                    ChatMsgHelper.saveMsg(systemEvent)
                    updateSilenceState(group)
                }
                break
            }
        }
    }

    private fun updateSilenceState(group: GroupTable) {
        // Posts the group's keep-silence flag only when getLastTime returns this group's id and
        // getIndex returns 5; otherwise nothing is posted.
        if (SessionState.getLastTime() == group.id &&
            SessionState.getIndex() == 5) {
            val holder = FlagHolder()
            holder.enabled = group.isKeepSilence
            EventBus.getDefault().post(holder)
        }
    }

    /**
     * Appends one permission entry per added user, with only userId and groupId set. A null or
     * foreign operator goes to notifySelfAdded. When the current user is the operator, a generic
     * event is written and notifyAddedManagers later fills in the names.
     */
    private fun applyAddedMembers(addList: ArrayList<GroupUser>, groupPermissions: ArrayList<ModifyPermissionParam>, operatingId: Long?,
                                  group: GroupTable, message: ImSends<ImSendMessage<ImAddManageContent>>, toUserIds: java.util.ArrayList<Long>,
                                  offline: Boolean) {
        for (i in addList.indices) {
            val user = addList[i]
            val modifyPermissionParamNew = ModifyPermissionParam()
            modifyPermissionParamNew.userId = user.userId
            modifyPermissionParamNew.groupId = user.groupId
            groupPermissions.add(modifyPermissionParamNew)
        }
        val currentUserId = App.instance.getUserInfo.id
        if (operatingId == null || operatingId != currentUserId)
            notifySelfAdded(addList, group, message, offline)
        else {
            val systemEvent = createGroupChatMsg(group)
            systemEvent.uniqueKey = message.uniqueKey
            systemEvent.serverTime = message.serverTime
            systemEvent.remark = ImRemarkModel()
            systemEvent.time = message.time?.toLong() ?: 0L
            systemEvent.message = getSystemMsgText()
            // Offline, the event is not saved here, but it is still passed on with the offline
            // flag to chatTableUpdateFn.
            if (!offline)
                ChatMsgHelper.saveMsg(systemEvent, false)
            notifyAddedManagers(toUserIds, addList, systemEvent, offline)
        }
    }

    /**
     * Drops every permission entry whose userId is in removeList. For example, entries for users
     * [1, 2, 3] with removeList [2] leave [1, 3]. The event path then splits on the operator, as
     * in applyAddedMembers.
     */
    private fun applyRemovedMembers(groupPermissions: ArrayList<ModifyPermissionParam>, removeList: java.util.ArrayList<GroupUser>,
                                    operatingId: Long?, group: GroupTable, message: ImSends<ImSendMessage<ImAddManageContent>>,
                                    toUserIds: java.util.ArrayList<Long>, offline: Boolean) {
        var iterator = groupPermissions.iterator()
        while (iterator.hasNext()) {
            val permission = iterator.next()
            for (i in removeList.indices) {
                val user = removeList[i]
                if (user.userId == permission.userId) {
                    // Removing through the iterator allows deletion during traversal; break moves
                    // on to the next entry after the first match.
                    iterator.remove()
                    break
                }
            }
        }
        val currentUserId = App.instance.getUserInfo.id
        if (operatingId == null || operatingId != currentUserId)
            notifyRemovedMembersSelf(removeList, group, message, offline)
        else {
            val systemEvent = createGroupChatMsg(group)
            // As in notifyRemovedMembersSelf, the "1" suffix keeps this key distinct from an add
            // event built from the same message.
            systemEvent.uniqueKey = message.uniqueKey + "1"
            systemEvent.serverTime = message.serverTime
            systemEvent.remark = ImRemarkModel()
            systemEvent.time = message.time?.toLong() ?: 0L
            systemEvent.message = getSystemMsgText()
            if (!offline)
                ChatMsgHelper.saveMsg(systemEvent, false)
            notifyRemovedManagers(toUserIds, removeList, systemEvent, offline)
        }
    }
}
