/*
 * Applies a packet that removes users from a group. It loads the stored group, or falls back to
 * the packet's copy, and drops the removed ids from its member list. It then writes one system
 * chat message per removed user and saves the group last. When the current user is the operator,
 * each message is saved as a title placeholder and later passed to saveSystemMsg through
 * notifyUpMsg once the name resolves. Otherwise notifyRemovedUser writes it and marks the group
 * with type 5 if the current user was removed. Completion of the save posts GroupUserRemovedEvent
 * only for online packets.
 */
package com.pelnono.imbase.utils.im

import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.uniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import events.GroupUserRemovedEvent

class RemoveUserUtil : BaseImSystemUtils() {
    /**
     * The nested holder object creates the single RemoveUserUtil that both instance and shared()
     * return.
     */
    private object RemoveUserUtilHolder {
        val instance = RemoveUserUtil()
    }

    companion object {
        val instance: RemoveUserUtil
            get() = shared()
        private val sharedInstance = RemoveUserUtilHolder.instance

        fun shared(): RemoveUserUtil {
            return sharedInstance
        }
    }

    /**
     * 自己被移除交更新本地群组信息
     * userid:被移除用户
     */
    private fun notifyRemovedUser(
        msg: Packet,
        userid: Long,
        group: GroupTable,
        empty: GroupTable,
    ) {
        //是自己被移除
        if (userid == App.instance.getUserInfo.id) {
            // This edits the stored group object that onUsersRemoved saves afterwards, so the type
            // change is persisted by that later save.
            group.type = 5
            GroupUtils.getInstance().refreshGroups()
            // The message is built from empty, the packet's group copy, not the stored group.
            val chatMsg = createGroupChatMsg(empty)
            chatMsg.uniqueKey = msg.uniqueKey
            chatMsg.remark = ImRemarkModel()
            chatMsg.time = msg.ukTime
            // When the current user was removed, no name lookup is needed, so the final tip is
            // saved at once.
            chatMsg.message = getMemberRemoveOutTip(getYouText())
            chatMsg.saveChatMsg()
        } else {
            val chatMsg = createGroupChatMsg(empty)
            chatMsg.uniqueKey = msg.uniqueKey
            chatMsg.remark = ImRemarkModel()
            chatMsg.time = msg.ukTime
            // Only the generic title is saved here; the name-based tip reaches saveSystemMsg when
            // the callback returns, under the same uniqueKey.
            chatMsg.message = getSystemMsgTitle()
            chatMsg.saveChatMsg()
            RemarkConfigUtils.getInstance().getUserShowName(userid, object :
                CommonForDataCallBack<User> {
                override fun callBack(data: User) {
                    // A null uniqueKey skips the follow-up entirely, leaving only the title
                    // message.
                    chatMsg.uniqueKey?.let {
                        // The visible text uses the show name, while the remark JSON carries a
                        // variant built from quoteId(data.id) plus a LinkUserInfo pairing that id
                        // with the name.
                        saveSystemMsg(it, getMemberRemoveOutTip(data.showName), chatMsg,
                            ImSystemRemarkModel(
                                0,
                                getMemberRemoveOutTip(quoteId(data.id)),
                                arrayListOf(
                                    LinkUserInfo(
                                        data.id,
                                        data.showName
                                    )
                                )
                            ).toJson()
                        )
                    }
                }
            })
        }
    }

    /**
     * This is the operator-side counterpart of notifyRemovedUser; it uses getMemberRemoveTip with
     * quoteName instead of getMemberRemoveOutTip.
     */
    private fun notifyUpMsg(
        chatMsgTable: ChatMsgTable, user: Long,
    ) {
        RemarkConfigUtils.getInstance().getUserShowName(user, object :
            CommonForDataCallBack<User> {
            override fun callBack(data: User) {
                chatMsgTable.uniqueKey?.let {
                    saveSystemMsg(it, getMemberRemoveTip(quoteName(data.showName)), chatMsgTable,
                        ImSystemRemarkModel(
                            0,
                            getMemberRemoveTip(quoteId(data.id)),
                            arrayListOf(
                                LinkUserInfo(
                                    data.id,
                                    data.showName
                                )
                            )
                        ).toJson()
                    )
                }
            }
        })
    }

    /**
     * 个人被移除群组移除信息处理
     */
    fun onUsersRemoved(msg: Packet, imSend: ImSendMessage<ImGroupInviteUserContent>, offline: Boolean) {
        // Missing content or groupInfo makes the method return before touching the database.
        val group = imSend.content?.groupInfo
        val opid = imSend.operationId
        if (group == null)
            return
        //本地的旧群
        val old = ImDb.instance().groupDao().getGroupById(group.id) ?: group
        //群成员
        val imGroupUsers = old.imGroupUsers
        //被移除的用户
        val userList = imSend.content?.userList ?: arrayListOf()
        // For example, members [1,2,3] with userList [2] leave [1,3], and total becomes 2.
        val newData = arrayListOf<GroupUser>()
        for (groupUser in imGroupUsers) {
            if (!userList.contains(groupUser.userId)) {
                newData.add(groupUser)
            }
        }
        old.imGroupUsers = newData
        old.total = old.imGroupUsers.size
        //自己为操作者
        if (opid != null && opid == App.instance.getUserInfo.id) {
            for (user in userList) {
                //创建群组聊天信息
                val chatMsg = createGroupChatMsg(group)
                chatMsg.uniqueKey = msg.uniqueKey
                chatMsg.remark = ImRemarkModel()
                chatMsg.time = msg.ukTime
                chatMsg.message = getSystemMsgTitle()
                // Offline packets skip the placeholder save, but notifyUpMsg still runs for them.
                if (!offline) {
                    chatMsg.saveChatMsg()
                }
                notifyUpMsg(chatMsg, user)
            }
        } else {
            for (user in userList) {
                // old receives the type change, while group is used to build the message.
                notifyRemovedUser(msg, user, old, group)
            }
        }
        //最后更新群信息
        GroupCheckUtils.instance.saveGroup(old) {
            if (!offline) {
                EventBus.getDefault().post(GroupUserRemovedEvent(old.id))
            }
        }
    }
}
