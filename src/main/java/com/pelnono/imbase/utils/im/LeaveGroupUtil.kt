/*
 * Handles a leave-group packet for a group already in the local database; packets for unknown
 * groups are ignored. It removes the leaving user from the member list, sets the group's type when
 * the leaver is the current user, saves the group and then records a system chat message. If the
 * current user left, the message is saved at once with its final text. If another member left, the
 * message is saved only when the current user has a role above 0. It is first saved with a title
 * placeholder and then given names from a RemarkConfigUtils callback.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User

class LeaveGroupUtil : BaseImSystemUtils() {

    fun handleLeaveGroup(
        msg: Packet,
        imSend: ImSendMessage<Long>
    ) {
        val leaveGroupId = imSend.contentId
        val leaveUserId = imSend.operationId
        val group = ImDb.instance().groupDao().getGroupById(leaveGroupId)
        group?.let {
            val originUsers = group.imGroupUsers
            // Only the first matching member is removed, and the break stops iteration right after
            // the list is changed.
            for (groupUser in originUsers) {
                if (leaveUserId == groupUser.userId) {
                    originUsers.remove(groupUser)
                    break
                }
            }
            if (leaveUserId == App.instance.getUserInfo.id) {
                group.type = 4
            }
            group.imGroupUsers = originUsers
            // total is recomputed after removal, so a group of 5 with the leaver found drops to 4.
            group.total = group.imGroupUsers.size
            GroupCheckUtils.instance.saveGroup(group)
            // This runs after the group update, so the role check reads the list without the
            // leaver.
            saveLeaveGroupMessage(msg, group, imSend)
        }
    }

    private fun saveLeaveGroupMessage(
        msg: Packet,
        group: GroupTable,
        imSend: ImSendMessage<Long>
    ) {
        val chatMsg = createGroupChatMsg(group)
        chatMsg.msgStatus = 2
        chatMsg.type = 1
        chatMsg.uniqueKey = msg.getUniqueKey()
        chatMsg.remark = ImRemarkModel()
        chatMsg.time = msg.ukTime
        //自己退群
        if (imSend.operationId == App.instance.getUserInfo.id) {
            chatMsg.message = App.instance.baseContext.getString(
                R.string.group_member_out,
                getYouText()
            )
            saveChatMsg(chatMsg)
        } else {
            // receipters holds the ids of members whose role is above 0.
            val receipters = arrayListOf<Long>().apply {
                group.imGroupUsers.forEach {
                    if (it.role > 0) {
                        add(it.userId)
                    }
                }
            }
            //自己是管理者之一
            if (receipters.contains(App.instance.getUserInfo.id)) {
                chatMsg.message = getSystemMsgTitle()
                saveChatMsg(chatMsg)
                // The leaver's id is taken from content, with 0 when it is null.
                RemarkConfigUtils.getInstance().getUserShowName(imSend.content ?: 0L,
                    object : CommonForDataCallBack<User> {
                        override fun callBack(data: User) {
                            // The stored text quotes the id. The shown text quotes
                            // getUiShowName(), while LinkUserInfo keeps showName.
                            val remark = App.instance.baseContext.getString(
                                R.string.group_member_out, quoteId(data.id)
                            )
                            val localMsg = ImSystemRemarkModel(
                                msgType = 0,
                                systemMsg = remark,
                                userList = arrayListOf<LinkUserInfo>().apply {
                                    add(LinkUserInfo(data.id, data.showName))
                                }
                            ).toJson()
                            val showMsg = App.instance.baseContext.getString(
                                R.string.group_member_out, quoteName(data.getUiShowName())
                            )
                            // This reuses the placeholder message's unique key, so the saved entry
                            // gets the final texts.
                            saveSystemMsg(
                                chatMsg.uniqueKey!!,
                                showMsg,
                                chatMsg,
                                localMsg
                            )
                        }
                    })
            }

        }
    }

    companion object {

        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = LeaveGroupUtil()
    }
}
