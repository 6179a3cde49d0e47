/*
 * Sends one image-type message carrying a remark to each contact in a list, one contact at a time
 * by index. Each message is built into a ChatMsgTable, saved through ChatMsgHelper.saveMsg and
 * then passed to ChatMsgHelper.sendMsg. Contacts with chatType 5 first have their group row loaded
 * from the database asynchronously. They are skipped when that row is missing or when the group or
 * the current user is silenced. Once the index passes the end of the list, the callback receives
 * true.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.user.model.ContactEntity

/**
 * One shared instance is reached through instance; the class keeps no fields, so separate lists
 * being sent do not share progress.
 */
class ContactMessageSender {

    private object ContactMessageSenderHolder {
        val instance = ContactMessageSender()
    }

    companion object {
        val instance = ContactMessageSenderHolder.instance
    }

    /**
     * The callback here only logs, so callers of this entry point get no completion signal of
     * their own.
     */
    fun sendToContacts(contactList: List<ContactEntity>, remark: ImRemarkModel) =
        sendMessageAt(0, remark, contactList as ArrayList<ContactEntity>) {
            Logger.log("消息发送完成")
        }


    /**
     * Handles the contact at index and then continues with index + 1, so one call with index 0
     * covers the whole list. For three direct contacts the calls run with 0, 1, 2 and then 3,
     * which invokes call(true). An index at or beyond size invokes call at once, so an empty list
     * finishes immediately.
     */
    fun sendMessageAt(
        index: Int,
        remark: ImRemarkModel,
        contactList: ArrayList<ContactEntity>,
        call: ((Boolean) -> Unit)?
    ) {
        var currentIndex = index
        var msgContent = "[图片]"
        if (currentIndex < contactList.size) {
            val entity = contactList[currentIndex]
            // 如果是群聊，那么需要验证禁言
            if (contactList[currentIndex].chatType == 5) {
                // The check runs asynchronously. It builds and sends the message when allowed,
                // then continues from the next index on its own.
                checkGroupAndSend(currentIndex, remark, contactList, call)
                // Returning here leaves the rest of the list to the asynchronous chain, so this
                // call returns before those later contacts are handled.
                return
            }
            // The message row is built and stored only after the group checks.
            var chatMsgTable = buildChatMsg(4, msgContent, remark, entity, true)
            Logger.log("当前正在聊天的窗口UI插入数据")
            Logger.log(
                "val chatEvent: EventBusManager.ChatMsgAddEvent = ChatMsgAddEvent()\n" +
                        "            chatEvent.setChatMsgTable(chatMsgTable)\n" +
                        "            EventBus.getDefault().post(chatEvent)"
            )

            if (chatMsgTable != null) {
                ChatMsgHelper.sendMsg(chatMsgTable)
            }

            // Direct contacts recurse synchronously, so a run of n direct contacts nests n calls
            // deep before call is invoked.
            sendMessageAt(currentIndex + 1, remark, contactList, call)
        } else {
            call?.invoke(true)
        }
    }

    /**
     * Loads the group whose id is the contact's id. Each of the four outcomes ends by calling
     * sendMessageAt with the next index, so a skipped contact does not stop the chain.
     */
    private fun checkGroupAndSend(
        index: Int,
        remark: ImRemarkModel,
        contactList: ArrayList<ContactEntity>,
        call: ((Boolean) -> Unit)?
    ) {
        var currentIndex = index
        loadGroupAsync(contactList[index].id) { group ->
            // 未加入群
            if (group == null) {
                sendMessageAt(++currentIndex, remark, contactList, call)
                return@loadGroupAsync
            }
            // 群禁言中
            if (group.isKeepSilence) {
                // The message is shown once per skipped contact, so a list with several silenced
                // groups shows it several times.
                SnackBarUtils.showSnackBarRes(R.string.tip_group_dis_send_open)
                sendMessageAt(++currentIndex, remark, contactList, call)
                return@loadGroupAsync
            }
            // 如果用户被禁言
            if (isUserSilenced(group)) {
                SnackBarUtils.showSnackBarRes(R.string.tip_you_dis_send)
                sendMessageAt(++currentIndex, remark, contactList, call)
                return@loadGroupAsync
            }
            val chatMsgTable = buildChatMsg(4, "[图片]", remark, contactList[index], true)
            if (chatMsgTable != null) {
                ChatMsgHelper.sendMsg(chatMsgTable)
            }
            sendMessageAt(++currentIndex, remark, contactList, call)
        }
    }

    /**
     * Scans the group's member list for the logged-in user's id and returns that entry's silence
     * flag; the first match decides, and a user with no entry counts as not silenced.
     */
    fun isUserSilenced(it: GroupTable): Boolean {
        it.imGroupUsers.forEach { group: GroupUser ->
            if (group.userId == App.instance.getUserInfo.id) {
                return group.isKeepSilence
            }
        }
        return false
    }

    /**
     * Reads the row straight from the group DAO through roomIoMain, not through GroupCache, and
     * hands the result, possibly null, to call.
     */
    private fun loadGroupAsync(groupId: Long, call: (GroupTable?) -> Unit) {
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(
                groupId
            )
        }, { group -> call.invoke(group) })
    }

    /**
     * Contacts构建 chatmsg消息事件
     */
    fun buildChatMsg(
        msgType: Int,
        content: String,
        remark: ImRemarkModel,
        entity: ContactEntity,
        isRead: Boolean
    ): ChatMsgTable? {
        val chatMsg = ChatMsgTable()
        val date: Long = DateUtils.instance.getServerTime()
        val dateLong = date.toString()

        val entityId = entity.id
        chatMsg.msgStatus = 1
        // The key is the contact id followed by the server time, so contact 42 at time 5000 gives
        // "425000"; two messages to one contact in the same millisecond get the same key.
        val uniqueKey = entityId.toString() + dateLong

        // Although named from, this user describes the recipient: it becomes chatMsg.to, while
        // chatMsg.from is built from the logged-in user.
        val from = ImUser()
        from.key = entityId
        from.avatar = entity.avatar
        from.name = entity.name.toString()

        val fromId = App.instance.getUserInfo.id
        val fromName = App.instance.getUserInfo.avatar ?: ""
        val fromAvatar = App.instance.getUserInfo.nickName ?: ""

        chatMsg.from = ImUser(fromId, fromName, fromAvatar)
        chatMsg.to = from
        //设置聊天窗口ID
        chatMsg.chatId = entityId
        //设置唯一键值，数据库比对重复
        chatMsg.uniqueKey = uniqueKey

        //设置创建时间
        chatMsg.time = date
        //设置消息内容
        chatMsg.message = content
        chatMsg.type = 2
        //最重要的标识，告诉服务端是文本/图片/
        chatMsg.msgType = msgType
        //聊天类型
        chatMsg.chatType = entity.chatType
        //标识消息是否为阅后即焚
        chatMsg.isFire = false

        chatMsg.remark = remark
        //保存消息
        saveChatMsg(chatMsg, isRead)

        return chatMsg
    }

    /**
     * 插入一条数据
     */
    fun saveChatMsg(chatMsg: ChatMsgTable?, markRead: Boolean) {
        if (chatMsg != null) {
            ChatMsgHelper.saveMsg(chatMsg, markRead)
        }
    }
}
