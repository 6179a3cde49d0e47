/*
 * Takes a pushed group-invite message, adds the invited users who are not yet members to the
 * group, saves the group and writes a system tip about the invite. For live messages, a
 * placeholder tip is saved at once. The inviter and the invited users are then loaded on an IO
 * thread. On the main thread, buildSharerNames and buildInviteNames fill one shared list of link
 * users, and each returns an id text and a name text. The name texts become the shown tip and the
 * id texts go into the JSON remark; both reach chatTableUpdateFn, and then offline messages are
 * flushed.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.table.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupInviteUserSender : GroupTipMessages() {

    fun sendGroupInvite(
        sends: ImSends<ImSendMessage<ImGroupInviteUserContent>>,
        offlineMessage: Boolean,
    ) {
        val content = sends.message?.content
        val fromUserId = sends.message?.content?.inviteUser?.userId
        val inviteGroup = sends.message?.content?.groupInfo
        // Without group info, nothing is merged, saved or shown.
        if (inviteGroup == null) {
            return
        }
        // The stored group is preferred; if none is stored, the pushed group object itself is
        // changed and saved.
        val group = ImDb.instance().groupDao().getGroupById(inviteGroup.id) ?: inviteGroup
        val oldGroupUsers = group.imGroupUsers
        val newGroupUsers = content?.userList
        val comGroupUsers = ArrayList<GroupUser>()
        // Only users whose id is not already a member are collected; for example, members 1 and 2
        // with invited users 2 and 3 add only 3, so total becomes 3.
        addNewUsers(newGroupUsers, oldGroupUsers, comGroupUsers)
        // The member list is extended in place, so the group object already holds the new members
        // before the list is assigned back.
        oldGroupUsers.addAll(comGroupUsers)
        group.imGroupUsers = oldGroupUsers
        group.total = group.imGroupUsers.size

        val chatMsg = createGroupChatMsg(inviteGroup)
        chatMsg.uniqueKey = sends.uniqueKey
        chatMsg.serverTime = sends.serverTime
        chatMsg.remark = ImRemarkModel()
        // A missing send time gives 0.
        chatMsg.time = sends.time?.toLong() ?: 0L
        chatMsg.message = getSystemMsgText()
        // Live messages get the placeholder tip now. Offline ones are saved here only by the error
        // handler below, while the success path passes the offline flag to chatTableUpdateFn.
        if (!offlineMessage) {
            ChatMsgHelper.saveMsg(chatMsg, false)
        }

        var userNames = ""
        var userIds = ""
        var sharerNames = ""
        var sharerIds = ""

        val tips: ArrayList<Long> = ArrayList()
        val linksUsers = ArrayList<LinkUserInfo>()
        // The inviter id goes first, then the invited ids, so one load covers every name in the
        // tip. A null inviter id is skipped.
        fromUserId?.let { tips.add(it) }
        content?.userList?.let {
            for (groupUser in it) {
                // When the current user is among the invited, the group is enabled; this runs
                // before the save below, so the saved group carries it.
                if (groupUser.userId == App.getInstance().getUserInfo.id) {
                    group.enabled = true
                }
                tips.add(groupUser.userId)
            }
        }
        // The save (GroupCache's memory at once, which the member pages read, then the database) is
        // not awaited. Loading the users and saving the tip go ahead at the same time.
        GroupCache.instance.saveGroup(group)
        UserDisplayHelper.instance.loadUsers(tips)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInfos: ArrayList<User> ->
                val sharerInfo =
                    buildSharerNames(userInfos, fromUserId, sharerNames, linksUsers, sharerIds)
                // The inviter is resolved before the invited users, so its link entry, if any,
                // comes first in linksUsers.
                sharerIds = sharerInfo.first
                sharerNames = sharerInfo.second
                val inviterInfo =
                    buildInviteNames(content, userInfos, userNames, linksUsers, userIds)
                userIds = inviterInfo.first
                userNames = inviterInfo.second
                // The same tip builder runs twice: once with names for the shown text and once
                // with ids for the remark.
                val inviteGroupTip =
                    buildInviteGroupTip(sharerNames, userNames)
                val inviteGroupIdTip =
                    buildInviteGroupTip(sharerIds, userIds)
                // The remark holds the id text together with the link users collected by both
                // builders.
                val remarkModel =
                    ImSystemRemarkModel(0, inviteGroupIdTip!!, linksUsers)
                val gsonRemark = toJson(remarkModel)
                chatTableUpdateFn(
                    chatMsg.uniqueKey!!,
                    inviteGroupTip!!,
                    chatMsg,
                    gsonRemark,
                    offlineMessage
                )
                MessageListManager.instance.flushOfflineMessages()
            },
                { error: Throwable? ->
                    if (offlineMessage) {
                        // If loading fails, no tip text is built; an offline message is still
                        // saved with the placeholder text, and the offline queue is flushed just
                        // as on success.
                        ChatMsgHelper.saveMsg(chatMsg, false)
                    }
                    MessageListManager.instance.flushOfflineMessages()
                }
            )
    }

    /**
     * Collects the new users that are not yet members of the group.
     */
    private fun addNewUsers(
        newGroupUserSome: ArrayList<GroupUser>?,
        oldGroupUsers: ArrayList<GroupUser>,
        comGroupUsers: ArrayList<GroupUser>
    ) {
        // A null invited list adds nobody.
        if (newGroupUserSome == null) {
            return
        }
        for (newGroupUser in newGroupUserSome) {
            // The inner loop keeps scanning after a match; the result depends only on whether any
            // member has the same id.
            var isHave = false
            for (oldGroupUser in oldGroupUsers) {
                if (oldGroupUser.userId == newGroupUser.userId) {
                    isHave = true
                }
            }
            if (!isHave) {
                comGroupUsers.add(newGroupUser)
            }
        }
    }

    /**
     * Appends the invited users to the given texts; returns (ids text, names text).
     */
    private fun buildInviteNames(
        content: ImGroupInviteUserContent?,
        userInfos: ArrayList<User>,
        userNames: String,
        linkUsers: ArrayList<LinkUserInfo>,
        userIds: String
    ): Pair<String, String> {
        var userIds = userIds
        var userNames = userNames
        // Both a null content and a null user list return the given texts unchanged.
        if (content == null) {
            return Pair(userIds, userNames)
        }
        val userList = content.userList ?: return Pair(userIds, userNames)
        for (user in userList) {
            // Output order follows the invite list, not the loaded users; an invited user missing
            // from userInfos is left out of both texts.
            for (u in userInfos) {
                if (u.Id == user.userId) {
                    if (u.Id == App.getInstance().getUserInfo.id) {
                        val youText = getYouText() + "\u3001"
                        userIds += youText
                        userNames += youText
                    } else {
                        linkUsers.add(
                            LinkUserInfo(
                                u.Id,
                                u.showName
                            )
                        )
                        userIds += formatIdQuote(u.Id)
                        userNames += formatNameQuote(u.showName)
                    }
                }
            }
        }
        return Pair(userIds, userNames)
    }

    /**
     * Resolves the inviter's texts; returns (ids text, names text).
     */
    private fun buildSharerNames(
        userInfos: ArrayList<User>,
        fromUid: Long?,
        sharerNames: String,
        linkUsers: ArrayList<LinkUserInfo>,
        sharerIds: String
    ): Pair<String, String> {
        var sharerIds = sharerIds
        var sharerNames = sharerNames
        // Each match replaces the texts rather than appending to them; if the inviter id is null
        // or not among the loaded users, the given texts come back unchanged.
        for (u in userInfos) {
            if (fromUid != null && u.Id == fromUid) {
                // An inviter who is the current user is shown as the you text and is not linked.
                if (fromUid == App.getInstance().getUserInfo.id) {
                    sharerNames = getYouText()
                    sharerIds = getYouText()
                } else {
                    linkUsers.add(
                        LinkUserInfo(
                            u.Id,
                            u.showName
                        )
                    )
                    sharerIds = formatIdQuoteBare(u.Id)
                    sharerNames = formatNameQuoteBare(u.showName)
                }
            }
        }
        return Pair(sharerIds, sharerNames)
    }

    /**
     * The holder object creates the one shared instance when it is first used.
     */
    private object InstanceHolder {

        private val sharedInstance = GroupInviteUserSender()

        fun get() : GroupInviteUserSender {
            return sharedInstance
        }
    }

    companion object {

        private val instance = InstanceHolder.get()

        fun getInstance(): GroupInviteUserSender {
            return instance
        }
    }
}
