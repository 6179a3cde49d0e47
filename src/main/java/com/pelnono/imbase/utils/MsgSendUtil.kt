/*
 * Sends one image message to each contact in a list, one contact at a time, and reports completion
 * once the list is exhausted. sendImages starts the chain at index 0. sendMessagesFrom builds a
 * message for the current contact and then advances by calling itself with index + 1. Group
 * contacts (chatType 5) first pass through sendGroupMessage, which loads the group and checks send
 * restrictions. It resumes the chain only from the load callback, so the next contact is handled
 * only after the current group lookup returns. One shared instance is exposed through getInstance.
 */
package com.pelnono.imbase.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.extensions.createUniqueKey
import com.pelnono.imbase.extensions.isGroupEnable
import com.pelnono.imbase.extensions.sendChatMsg
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.ContactEntity
import com.yh.app_core.log.Logger

class MsgSendUtil {
    /**
     * Skips a group that could not be loaded without any toast. A blocked group gets a toast
     * instead of a send. Either way the chain continues, so one restricted group does not stop the
     * rest of the list.
     */
    private fun sendGroupMessage(
        index: Int,
        imRemarkModel: ImRemarkModel?,
        contactEntityList: ArrayList<ContactEntity>,
        chatMsgTable: ChatMsgTable,
        onResponse: ((Boolean) -> Unit)?
    ) {
        loadGroupThen(contactEntityList[index].id) {
            if (it == null) {
                sendMessagesFrom(index + 1, imRemarkModel, contactEntityList, onResponse)
                return@loadGroupThen
            }

            val isAdmin = isSelfAdmin(it)
            // Group-wide silence binds only non-admins; for example, an admin in a silenced group
            // passes this check.
            val isKeepSlilence = it.isKeepSilence && !isAdmin
            val getMyIsKeepSlilence = isSelfSilenced(it)
            val isNotEnable = !isGroupEnable(it)
            if (isKeepSlilence || getMyIsKeepSlilence || isNotEnable) {
                showSendBlockedToast(isKeepSlilence, getMyIsKeepSlilence, isNotEnable, it)
            } else {
                sendChatMsg(chatMsgTable)
            }
            sendMessagesFrom(index + 1, imRemarkModel, contactEntityList, onResponse)
        }
    }

    /**
     * Runs the group query through roomIoMain and hands the result to onResponse. The third
     * callback reports null, so a failed lookup is treated the same as a missing group.
     */
    private fun loadGroupThen(groupId: Long, onResponse: (GroupTable?) -> Unit) {
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)
        }, {
            onResponse(it)
        }, {
            onResponse(null)
        })
    }

    /**
     * The first member entry matching the current user decides the result; if the user is not
     * listed, the result is false.
     */
    private fun isSelfSilenced(groupTable: GroupTable): Boolean {
        groupTable.imGroupUsers.forEach {
            if (it.userId == App.instance.getUserInfo.id) {
                return it.isKeepSilence
            }
        }
        return false
    }

    /**
     * A member counts as admin when their role is 1 or higher, so role 0 is an ordinary member. A
     * null or empty member list yields false.
     */
    private fun isSelfAdmin(it: GroupTable?) = if (it == null || it.imGroupUsers == null || it.imGroupUsers.isEmpty()) false else {
        if (it.imGroupUsers.any { groupUser ->
                groupUser.role >= 1 && groupUser.userId == App.instance.getUserInfo.id
            }) true else false
    }

    /**
     * Each call reads the server time afresh, so every contact's message gets its own time and
     * unique key. The message is addressed to the contact's id as both recipient and chat id. The
     * update flag is only logged.
     */
    private fun buildImageMessage(
        msgType: Int,
        content: String,
        remark: ImRemarkModel?,
        contactEntity: ContactEntity,
        update: Boolean
    ): ChatMsgTable {
        val chatMsg = ChatMsgTable()
        val serverTime = TimeUtil.instance.getServerTime()
        val id = contactEntity.id
        chatMsg.msgStatus = 1
        chatMsg.from = App.instance.getUserInfo.id
        chatMsg.to = id
        chatMsg.chatId = id
        chatMsg.uniqueKey = createUniqueKey(App.instance.getUserInfo, serverTime)
        chatMsg.time = serverTime
        chatMsg.message = content
        chatMsg.type = 2
        chatMsg.msgType = msgType
        chatMsg.chatType = contactEntity.chatType
        chatMsg.isFire = false
        chatMsg.remark = remark
        Logger.logWithTag("dev","update:${update}")
        return chatMsg
    }

    /**
     * When several restrictions apply, only one toast is shown. Group silence takes priority over
     * personal silence, which takes priority over the disabled-group tip.
     */
    private fun showSendBlockedToast(
        isKeepSlilence: Boolean,
        getMyIsKeepSlilence: Boolean,
        isNotEnable: Boolean,
        it: GroupTable?
    ) {
        if (isKeepSlilence) {
            ToastUtils.error(com.pelnono.imbase.R.string.tip_group_dis_send_open)
        } else if (getMyIsKeepSlilence) {
            ToastUtils.error(com.pelnono.imbase.R.string.tip_you_dis_send)
        } else if (isNotEnable) {
            ToastUtils.error(
                GroupUtils.getInstance()
                    .getGroupStateTip(App.instance.baseContext, it!!)
            )
        }
    }

    private fun sendMessagesFrom(
        index: Int,
        imRemarkModel: ImRemarkModel?,
        contactEntityList: ArrayList<ContactEntity>,
        onResponse: ((Boolean) -> Unit)?
    ) {
        // Reaching the end of the list is the only place onResponse is invoked, and it is always
        // passed true.
        if (index < contactEntityList.size) {
            val message =
                buildImageMessage(
                    4,
                    "[图片]",
                    imRemarkModel,
                    contactEntityList[index],
                    true
                )

            // chatType 5: group chat, checked against the group's send restrictions first
            if (contactEntityList[index].chatType == 5) {
                sendGroupMessage(
                    index,
                    imRemarkModel,
                    contactEntityList,
                    message,
                    onResponse
                )
            } else {
                sendChatMsg(message)
                // The non-group path recurses directly, without waiting on any callback.
                sendMessagesFrom(
                    index + 1,
                    imRemarkModel,
                    contactEntityList,
                    onResponse
                )
            }
        } else {
            onResponse?.invoke(true)
        }
    }

    fun sendImages(
        contactEntityList: List<ContactEntity>,
        imRemarkModel: ImRemarkModel?
    ) {
        // The completion callback only writes a log line.
        sendMessagesFrom(0, imRemarkModel, contactEntityList as ArrayList<ContactEntity>) {
            Logger.log("消息发送完成")
        }
    }

    companion object {

        private val instance = SingletonHolder.holder

        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = MsgSendUtil()
    }
}
