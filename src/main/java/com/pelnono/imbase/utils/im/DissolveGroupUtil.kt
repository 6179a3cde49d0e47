/*
 * Handles a group-dissolve packet. The group record is loaded or created from the packet, its
 * member list is narrowed to the operator, it is marked type 3 and saved. A type-101 system
 * message keyed on the packet's unique key is then built. Finally, alert remarks tied to the group
 * are removed from the alert config, which is saved and synced, and the chat's draft status is
 * cleared. Nothing happens if the packet content carries no group id.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.dispatchChatMsg
import com.pelnono.imbase.extensions.initChatMsg
import com.pelnono.imbase.model.entity.ImGroupDissolveContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User

class DissolveGroupUtil : BaseImSystemUtils() {
    companion object {
        val instance = DissolveUtilHolder.util
    }


    /**
     * A null operator id becomes 0. When the operator is the current user, the text is built
     * locally and dispatched even in offline mode. Otherwise, the message first shows only the
     * system title, and a name lookup later completes it.
     */
    private fun buildDissolveMessage(
        groupId: Long, msg: Packet,
        imSend: ImSendMessage<ImGroupDissolveContent>,
        offline: Boolean
    ) {
        val operatorUserId: Long = imSend.operationId ?: 0
        val chatMsgTable = ChatMsgTable()
        chatMsgTable.chatId = groupId
        chatMsgTable.chatType = 5
        chatMsgTable.uniqueKey = msg.getUniqueKey()
        chatMsgTable.remark = ImRemarkModel()
        chatMsgTable.time = msg.ukTime
        chatMsgTable.msgType = 101
        chatMsgTable.to = groupId;
        chatMsgTable.initChatMsg()

        if (operatorUserId == App.getInstance().getGetUserInfo().id) {
            // 本条消息不需要调接口获取用户昵称，直接本地拼好了
            val memberName = getYouText();
            chatMsgTable.message = getMemberDelTip(memberName)
            chatMsgTable.dispatchChatMsg()
        } else {
            chatMsgTable.message = getSystemMsgTitle()
            if (!offline) {
                chatMsgTable.dispatchChatMsg()
            }
            // The lookup runs whether or not the client is offline. Its callback dispatches the
            // message, so an offline message is still dispatched once the name arrives.
            sendOperatorRemark(operatorUserId, chatMsgTable);
        }
    }

    /**
     * The system remark stores the tip with the operator's quoted id plus a link entry. The
     * visible message uses the same tip with the quoted show name.
     */
    private fun sendOperatorRemark(
        operatorUserId: Long,
        chatMsgTable: ChatMsgTable
    ) {
        RemarkConfigUtils.getInstance().getUserShowName(operatorUserId,
            object : CommonForDataCallBack<User> {
                override fun callBack(data: User) {
                    val memberName = getMemberDelTip(quoteId(data.id));
                    val memberInfos = arrayListOf<LinkUserInfo>()
                    memberInfos.add(LinkUserInfo(data.id, data.showName))
                    val content = ImSystemRemarkModel(0, memberName, memberInfos)
                    chatMsgTable.systemRemark = content.toJson()

                    val memberMsgName = getMemberDelTip(quoteName(data.showName));
                    chatMsgTable.message = memberMsgName
                    chatMsgTable.dispatchChatMsg()
                }
            })
    }

    fun handleDissolveGroup(
        msg: Packet, imSend: ImSendMessage<ImGroupDissolveContent>,
        offline: Boolean
    ) {
        val id = imSend.content?.id
        var remarkList: ArrayList<OtherRemarkEntity>?
        id?.let {
            var groupTable = ImDb.instance().groupDao().getGroupById(it)
            if (groupTable == null) {
                groupTable = GroupTable()
                groupTable.id = it
                groupTable.name = imSend.content?.name
                groupTable.avatar = imSend.content?.avatar
            }
            val imGroupUsers = groupTable.imGroupUsers
            // Keeps only the operator's membership entries. If there are none, one is made from
            // operationId and operatorUserNoteName, so the saved group still names the operator.
            var groupUsers = arrayListOf<GroupUser>()
            for (groupUser in imGroupUsers) {
                if (groupUser.userId == imSend.operationId) {
                    groupUsers.add(groupUser)
                }
            }
            if (groupUsers.isEmpty()) {
                val groupUser = GroupUser()
                groupUser.userId = imSend.operationId ?: 0
                groupUser.noteName = imSend.content?.operatorUserNoteName ?: ""
                groupUsers.add(groupUser)
            }
            groupTable.imGroupUsers = groupUsers
            // Type 3 is set before saveGroup, so the stored record already carries it.
            groupTable.type = 3
            GroupCheckUtils.instance.saveGroup(groupTable)
            buildDissolveMessage(it, msg, imSend, offline)

            remarkList = MsgLogUtils.instance().getAlertConfig()?.remarkList
            // Matching remarks are collected first and then removed in one call, so the list is
            // not changed while it is being iterated.
            val alertRemarks = ArrayList<OtherRemarkEntity>()
            remarkList?.let { list ->
                for (remark in list) {
                    if (remark.groupId == it) {
                        alertRemarks.add(remark)
                    }
                }
                list.removeAll(alertRemarks)
            }
            // Called even when the config or its remark list is null.
            MsgLogUtils.instance().saveAndSync()
            ImDb.instance().msgListDao().clearDraftStatusByChatId(it)
        }
    }

    /**
     * Holds the single shared instance returned by the companion.
     */
    private object DissolveUtilHolder {
        val util = DissolveGroupUtil()
    }
}
