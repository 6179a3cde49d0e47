/*
 * Applies a group mute update from a packet: users in the packet's add list are silenced and users
 * in its remove list are unsilenced. handleDisabledSendMessage first creates up to two group
 * system messages keyed from the packet, at most one per non-empty list. It then looks up display
 * names for both lists in one asynchronous call. When the names arrive, the callback sets
 * keepSilence on the group's members, saves the message texts and JSON remarks, and saves the
 * group. Once the group is saved, a KeepSilenceEvent is posted if the current user was in either
 * list and that chat is open. Clearing the draft status is issued right after subscribing, without
 * waiting for the name lookup.
 */
package com.pelnono.imbase.utils.im

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.dispatchChatMsg
import com.pelnono.imbase.model.entity.ImGroupDisabledSendContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import events.KeepSilenceEvent

class DisabledSendUtil : BaseImSystemUtils() {
    companion object {
        /**
         * Single shared instance, created through the private holder object at the end of the
         * class.
         */
        val instance = SendUtilHolder.util
    }

    /**
     * The events fire from saveGroup's callback. When the user was both added and removed, the
     * "disabled" event is posted before the "enabled" one. The first flag passed is always true
     * here.
     */
    private fun checkGroupAndNotify(
        groupTable: GroupTable,
        addHasIn: Boolean,
        removeHasIn: Boolean
    ) {
        GroupCheckUtils.instance.saveGroup(groupTable) {
            if (addHasIn) {
                postSilenceEvent(groupTable, true, true)
            }
            if (removeHasIn) {
                postSilenceEvent(groupTable, true, false)
            }
        }
    }

    /**
     * Linear search over the fetched users. An id missing from the result gives an empty name, so
     * its quoted entry in the text is empty.
     */
    private fun findUserShowName(userId: Long, userList: ArrayList<User>): String {
        for (user in userList) {
            if (user.id == userId) {
                return user.showName
            }
        }
        return ""
    }

    /**
     * When addList is empty, the result is a bare ChatMsgTable with no key; the caller only reads
     * it under the same non-empty check. The key is the packet's uk plus 1, e.g. uk 1000 gives
     * "1001", while the removal message gets "1002", so one packet's two messages never share a
     * key.
     */
    private fun buildAddMessage(
        msg: Packet,
        addList: ArrayList<Long>,
        groupTable: GroupTable,
        offline: Boolean
    ): ChatMsgTable {
        var chatMsgTable = ChatMsgTable()
        if (addList.isNotEmpty()) {
            chatMsgTable = createGroupChatMsg(groupTable)
            chatMsgTable.uniqueKey = (msg.uk + 1).toString()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemMsgTitle()
            // In offline mode the message is not dispatched here; it is only filled in later by
            // the name-lookup callback.
            if (!offline) {
                chatMsgTable.dispatchChatMsg()
            }
        }
        return chatMsgTable
    }

    /**
     * Mirrors buildAddMessage for the remove list, using uk plus 2 as the key.
     */
    private fun buildRemoveMessage(
        msg: Packet,
        removeList: ArrayList<Long>,
        groupTable: GroupTable,
        offline: Boolean
    ): ChatMsgTable {
        var chatMsgTable = ChatMsgTable()
        if (removeList.isNotEmpty()) {
            chatMsgTable = createGroupChatMsg(groupTable)
            chatMsgTable.uniqueKey = (msg.uk + 2).toString()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemMsgTitle()
            if (!offline) {
                chatMsgTable.dispatchChatMsg()
            }
        }
        return chatMsgTable
    }

    private fun postSilenceEvent(
        groupTable: GroupTable,
        isUserDisabled: Boolean,
        isDisabled: Boolean
    ) {
        // Only notify when this group chat (type 5) is the one currently open
        if (CurrentChatHolder.getCurrentChatId() == groupTable.id && CurrentChatHolder.getCurrentChatType() == 5) {
            val keepSilenceEvent = KeepSilenceEvent()
            keepSilenceEvent.setUserDisabled(isUserDisabled)
            keepSilenceEvent.setDisabled(isDisabled)
            ae.EventBus.getDefault().post(keepSilenceEvent)
        }
    }

    /**
     * Sets the flag on every entry with that id, in place on the list that is later assigned back
     * to the group.
     */
    private fun setUserSilenced(userId: Long, imGroupUsers: ArrayList<GroupUser>) {
        for (groupUser in imGroupUsers) {
            if (groupUser.userId == userId) {
                groupUser.keepSilence = true
            }
        }
    }

    private fun setUserUnsilenced(userId: Long, imGroupUsers: ArrayList<GroupUser>) {
        for (groupUser in imGroupUsers) {
            if (groupUser.userId == userId) {
                groupUser.keepSilence = false
            }
        }
    }

    /**
     * Both messages are built synchronously before the lookup, so they get keys and times at once.
     * The texts, member flags and group save all depend on the lookup succeeding; its error
     * handler is empty, so on failure none of them happen.
     */
    @SuppressLint("CheckResult")
    fun handleDisabledSendMessage(
        msg: Packet,
        imSend: ImSendMessage<ImGroupDisabledSendContent>,
        offline: Boolean
    ) {
        // Null content gives empty lists. Then no message is built, and the lookup runs with no
        // ids.
        val addList: ArrayList<Long> = imSend.content?.addList ?: arrayListOf()
        val removeList: ArrayList<Long> = imSend.content?.removeList ?: arrayListOf()
        val groupId = imSend.contentId
        val userIds = ArrayList<Long>()
        userIds.addAll(addList)
        userIds.addAll(removeList)
        var memberAddName = ""
        var memberAddExtendMsg = ""
        val memberAddInfos = arrayListOf<LinkUserInfo>()
        var memberRemoveName = ""
        var memberRemoveExtendMsg = ""
        val memberRemoveInfos = arrayListOf<LinkUserInfo>()
        // An unknown group falls back to a new GroupTable, so the flow still runs on an empty
        // member list.
        var groupTable = ImDb.instance().groupDao().getGroupById(groupId)
        if (groupTable == null) {
            groupTable = GroupTable()
        }
        val imGroupUsers = groupTable.imGroupUsers
        val addMessage = buildAddMessage(msg, addList, groupTable, offline)
        val removeMessage = buildRemoveMessage(msg, removeList, groupTable, offline)
        RemarkConfigUtils.getInstance().getUserShowNameByApi(userIds)
            .subscribeOn(tc.a_2.c())
            .observeOn(hc.a_2.a())
            .subscribe({ userList ->
                var addHasIn = false
                // Every user in addList is marked silenced locally. Finding the current user stops
                // the name loop: the text becomes only "you" and the link list is cleared. Ids
                // gathered before the break stay in the extend text.
                for (userId in addList) {
                    setUserSilenced(userId, imGroupUsers)
                }
                for (userId in addList) {
                    if (userId == App.getInstance().getGetUserInfo().id) {
                        memberAddName = getYouText() + "、"
                        memberAddInfos.clear()
                        addHasIn = true
                        break
                    } else {
                        val noteName = findUserShowName(userId, userList)
                        memberAddInfos.add(LinkUserInfo(userId, noteName))
                        memberAddExtendMsg += buildIdWithComma(userId)
                        memberAddName += quoteNameWithComma(noteName)
                    }
                }
                // Example: add list [7, current user]. The loop records 7's link info, id and
                // name, then hits the current user. The name text becomes only "you、", the link
                // list is emptied, and the extend text keeps 7's id.
                if (addList.isNotEmpty()) {
                    val memberName = getMemberDisabledSendYesText(memberAddName)
                    val memberExtendMsg = getMemberDisabledSendYesText(memberAddExtendMsg)
                    // Remark type 0 carries the id-based text plus the link list; the visible
                    // message uses the name text.
                    val content = ImSystemRemarkModel(0, memberExtendMsg!!, memberAddInfos)
                    val remark = content.toJson()
                    saveSystemMsg(addMessage.uniqueKey!!, memberName!!, addMessage, remark)
                }

                var removeHasIn = false
                // Unlike the add loop, the current user does not stop this loop. "you、" is
                // appended and the scan continues, e.g. [current user, 9] gives "you、" followed by
                // 9's quoted name.
                for (userId in removeList) {
                    setUserUnsilenced(userId, imGroupUsers)
                    if (userId == App.getInstance().getGetUserInfo().id) {
                        memberRemoveName += "${getYouText()}、"
                        removeHasIn = true
                        continue
                    } else {
                        val noteName = findUserShowName(userId, userList)
                        memberRemoveInfos.add(LinkUserInfo(userId, noteName))
                        memberRemoveExtendMsg += buildIdWithComma(userId)
                        memberRemoveName += quoteNameWithComma(noteName)
                    }
                }
                if (removeList.isNotEmpty()) {
                    val memberName = getMemberDisabledSendNoText(memberRemoveName)
                    val memberExtendMsg = getMemberDisabledSendNoText(memberRemoveExtendMsg)
                    val content = ImSystemRemarkModel(0, memberExtendMsg!!, memberRemoveInfos)

                    val remark = content.toJson()
                    saveSystemMsg(removeMessage.uniqueKey!!, memberName!!, removeMessage, remark)
                }
                // Writes the updated keepSilence flags back before the group is saved.
                groupTable.imGroupUsers = imGroupUsers
                checkGroupAndNotify(groupTable, addHasIn, removeHasIn)
            }, { })

        // Runs right after subscribing, so it does not wait for or depend on the lookup's outcome.
        ImDb.instance().msgListDao().clearDraftStatusByChatId(groupId)
    }

    private object SendUtilHolder {
        val util = DisabledSendUtil()
    }
}
