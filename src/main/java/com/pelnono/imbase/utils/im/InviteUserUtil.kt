/*
 * Handles a pushed group-invite packet. It merges the invited ids into the group's member list,
 * using the locally stored group when there is one, then saves a system chat message with a
 * placeholder title, registers the group's key with CipherUtils and saves the group. It then looks
 * up display names for the inviter and every invitee. When that lookup completes,
 * collectInviterName and collectMemberNames build two tip texts: one with display names for
 * showing, and one with quoted ids stored as JSON. saveSystemMsg then updates the same message by
 * its unique key.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import events.GroupUserRemovedEvent

/**
 * 用户邀请时的处理
 */
class InviteUserUtil : BaseImSystemUtils() {

    @SuppressLint("CheckResult")
    fun handleInviteUser(
        msg: Packet,
        imSend: ImSendMessage<ImGroupInviteUserContent>
    ) {
        val imContent = imSend.content
        val inviteId = imSend.content?.inviteUser
        val group = imSend.content?.groupInfo
        group?.let {
            //如果本地有群信息，就拿本地数据库的信息，否则用socket推送过来的
            var currentGroup = ImDb.instance().groupDao().getGroupById(it.id) ?: it
            currentGroup.type = 0
            val originUsers = currentGroup.imGroupUsers
            val newInviteUsers = imContent?.userList
            val newUsers = arrayListOf<GroupUser>()
            // newUsers gets only invitees not already in originUsers, so a repeated push adds no
            // duplicates. For example, members [1,2] and invite [2,3] add only user 3.
            collectNewGroupUsers(newInviteUsers, originUsers, newUsers, group)
            originUsers.addAll(newUsers)
            currentGroup.imGroupUsers = originUsers
            // total is recomputed from the merged list, so in that example it becomes 3.
            currentGroup.total = currentGroup.imGroupUsers.size
            val chatMsg = createGroupChatMsg(group)
            // The packet's unique key and time tie this message to the later saveSystemMsg call,
            // which finds it by chatMsg.uniqueKey.
            chatMsg.uniqueKey = msg.getUniqueKey()
            chatMsg.type = 1
            chatMsg.remark = ImRemarkModel()
            chatMsg.time = msg.ukTime
            // This title stays as the message text until the asynchronous name lookup below fills
            // in the real tip.
            chatMsg.message = getSystemMsgTitle()
            chatMsg.msgStatus = 2
            saveChatMsg(chatMsg)
            // The name builders append to these start values, so an inviter or invitee missing
            // from the lookup result simply leaves its part empty.
            var inviterName: String? = ""
            var inviterExtend: String? = ""
            var memberName: String? = ""
            var memberExtend: String? = ""
            val userIds = arrayListOf<Long>()
            val linkUserInfoList = arrayListOf<LinkUserInfo>()
            // The inviter is listed first and every invitee after, so one lookup covers all names
            // the tip needs.
            userIds.add(inviteId!!)
            imContent?.userList?.forEach { userId -> userIds.add(userId) }
            val cipherTable = CipherTable()
            // The key comes from the pushed group, not the local copy.
            cipherTable.chatId = group.id
            cipherTable.encryKey = group.encryKey
            CipherUtils.instance().add(cipherTable)
            // The callback passed to saveGroup posts GroupUserRemovedEvent for this group id;
            // GroupCheckUtils decides when it runs.
            GroupCheckUtils.instance.saveGroup(currentGroup) {
                ae.c_2.c()
                    .m(GroupUserRemovedEvent(currentGroup.id))
            }
            // Errors are only printed, which leaves the earlier saved message with its placeholder
            // title.
            RemarkConfigUtils.getInstance().getUserShowNameByApi(userIds)
                .subscribeOn(tc.a_2.c())
                .observeOn(hc.a_2.a())
                .subscribe({ userInfoList ->
                    val inviter = collectInviterName(
                        userInfoList,
                        inviteId,
                        inviterName,
                        linkUserInfoList,
                        inviterExtend
                    )
                    // Each builder returns a Pair of (id-quoted text, display text), in that
                    // order.
                    inviterExtend = inviter.first
                    inviterName = inviter.second
                    val members = collectMemberNames(
                        imContent,
                        userInfoList,
                        memberName,
                        linkUserInfoList,
                        memberExtend
                    )
                    memberExtend = members.first
                    memberName = members.second
                    // 显示用的文字
                    val remark = getInviteGroupTip(
                        inviterName,
                        memberName
                    )
                    // 带用户 id 的文字，存入系统备注
                    val systemMsg = getInviteGroupTip(
                        inviterExtend,
                        memberExtend
                    )
                    // linkUserInfoList has one entry per named user other than the current user,
                    // inviter first, so the quoted ids in systemMsg can be matched back to names.
                    val remarkJson = ImSystemRemarkModel(
                        msgType = 0,
                        systemMsg = systemMsg!!,
                        userList = linkUserInfoList
                    ).toJson()
                    // remark is the text that is shown, and remarkJson is the stored form with
                    // ids.
                    saveSystemMsg(
                        chatMsg.uniqueKey!!,
                        remark!!,
                        chatMsg,
                        remarkJson
                    )
                }, { error -> error.printStackTrace() })
        }
    }

    /** 收集新邀请的群成员*/
    private fun collectNewGroupUsers(
        newInviteUsers: ArrayList<Long>?,
        originUsers: ArrayList<GroupUser>,
        newUsers: ArrayList<GroupUser>,
        group: GroupTable
    ) {
        newInviteUsers?.forEach {
            // This is a linear search of the current members for each invited id.
            if (originUsers.find { groupUser -> groupUser.userId == it } == null) {
                //当前用户不在群中，放到新用户列表
                newUsers.add(GroupUser().apply {
                    userId = it
                    groupId = group.id
                })
            }
        }
    }

    /** 返回邀请者的 (带 id 的文字, 显示名) */
    private fun collectInviterName(
        users: ArrayList<User>,
        operationId: Long?,
        inviterName: String?,
        memberInfos: ArrayList<LinkUserInfo>,
        inviterExtend: String?
    ): Pair<String?, String?> {
        var name = inviterName
        var extend = inviterExtend
        for (user in users) {
            // Only the entry whose id equals operationId is used; every other user in the list is
            // skipped.
            if (user.id != operationId) {
                continue
            }
            //邀请者是我自己
            if (operationId == App.instance.getUserInfo.id) {
                name = getYouText()
                extend = getYouText()
                continue
            }
            // For example, inviter 42 named Ann gives extend = quoteId(42) and name =
            // quoteName("Ann"), and adds (42, Ann) to memberInfos.
            memberInfos.add(LinkUserInfo(user.id, user.showName))
            extend = quoteId(user.id)
            name = quoteName(user.showName)
        }
        return Pair(extend, name)
    }

    /** 返回被邀请者的 (带 id 的文字, 显示名) */
    private fun collectMemberNames(
        content: ImGroupInviteUserContent?,
        users: ArrayList<User>,
        memberName: String?,
        memberInfos: ArrayList<LinkUserInfo>,
        memberExtend: String?
    ): Pair<String?, String?> {
        var name = memberName
        var extend = memberExtend
        // The outer loop follows content.userList, so invitees appear in invite order. Ids the
        // lookup did not return add nothing.
        content?.userList?.forEach { userId ->
            for (user in users) {
                if (user.id == userId) {
                    // 被邀请的是我
                    if (user.id == App.instance.getUserInfo.id) {
                        // Self gets the "you" word plus the same separator, with no LinkUserInfo
                        // entry.
                        val you = getYouText() + "、"
                        extend += you
                        name += you
                        continue
                    }
                    memberInfos.add(LinkUserInfo(user.id, user.showName))
                    // For example, userList [7] with user 7 named Bob appends quoteIdWithComma(7)
                    // to extend and quoteNameWithComma("Bob") to name.
                    extend += quoteIdWithComma(user.id)
                    name += quoteNameWithComma(user.showName)
                }
            }
        }
        return Pair(extend, name)
    }

    companion object {

        /**
         * A single shared instance, created in the private holder object.
         */
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = InviteUserUtil()
    }
}
