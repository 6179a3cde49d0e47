/*
 * Applies a friend-relation tip that arrives as an offline message and turns it into a stored
 * contact-tip chat message. onOfflineMessage compares the message's operationId with the logged-in
 * user's id to tell whether the current user or the other side made the change. It then stores the
 * relationship in the matching table and passes the same data to fetchUserAndNotify. That method
 * waits for the other user's cached profile, builds and saves the tip, updates the message list
 * and posts EventBus events.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.holder.LongParamHolder
import com.pelnono.imbase.UserSession
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.SubMsgContentModel
import com.pelnono.user.relation.UserCache
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import events.UpdateContactEvent
import org.greenrobot.eventbus.EventBus

class FriendRelationHandler : GroupTipMessages() {

    fun onOfflineMessage(
        groupTipMessage: ImSends<Any>,
        loginTemporary: Boolean,
        imSends: ImSends<ImSendMessage<SubMsgContentModel>>
    ) {
        Logger.printTagged("sgl", "offline====$loginTemporary")
        val message = imSends.message

        val relationship = message?.content?.relationship
        val sendMessage = imSends.message
        // Nothing happens when the message or its relationship is missing; loginTemporary is only
        // logged.
        if (sendMessage != null && relationship != null) {
            val flag = sendMessage.operationId
            val userId = App.instance.getUserInfo.id
            //判断是自己发起的还是对方发起的,用来区分对方或者自己
            if (flag == userId) {
                // In this branch the other party is the tip's target key, so to must be non-null
                // or the !! throws.
                val key = groupTipMessage.to!!.key
                // The relationship is serialised to JSON and parsed back as the table type.
                val userRelationshipTable =
                    relationship.toJson().fromJson(UserRelationshipTable::class.java) as UserRelationshipTable
                deleteRecord(key)
                userRelationshipTable.id = userRelationshipTable.friendId
                // The second block receives control after the insert in the first, so the offline
                // flush and the contact event come after the new row is written.
                roomIoMain({
                    UserRelationDb.instance().userRelation().insert(userRelationshipTable)
                }, {
                    MessageListManager.getOrCreate().flushOfflineMessages()
                    EventBus.getDefault().post(UpdateContactEvent())
                })
            } else {
                // The old relation goes before the new one is kept.
                deleteRecord(flag)
                //更新关系
                val userTemporaryTable =
                    relationship.toJson().fromJson(OtherRelationshipTable::class.java) as OtherRelationshipTable
                // Here the row is keyed by its userId and stored through the message-list manager
                // rather than inserted directly.
                userTemporaryTable.id = userTemporaryTable.userId
                MessageListManager.getOrCreate().updateOtherRelation(userTemporaryTable)
                MessageListManager.getOrCreate().flushOfflineMessages()
                // This runs in its own coroutine, so the placeholder contact may be written after
                // fetchUserAndNotify below has started.
                GlobalScope.launch {
                    //当不存在保存的通讯录记录时,新建一条
                    val userRelationshipTable =
                        UserRelationDb.instance().userRelation().queryEntity(flag)
                    // A row is created only when flag has none yet, so an existing contact keeps
                    // its role and type, and a new one gets 5 for both.
                    if (userRelationshipTable == null) {
                        val relation = UserRelationshipTable()
                        relation.id = flag
                        relation.friendId = flag
                        relation.userId = App.instance.getUserInfo.id
                        relation.roleType = 5
                        relation.type = 5
                        UserRelationDb.instance().userRelation().insert(relation)
                    }
                }
            }
            fetchUserAndNotify(
                sendMessage,
                flag,
                userId,
                groupTipMessage,
                imSends
            )
        }
    }

    private fun fetchUserAndNotify(
        message: ImSendMessage<SubMsgContentModel>,
        flag: Long,
        userId: Long,
        groupTipMessage: ImSends<Any>,
        imSends: ImSends<ImSendMessage<SubMsgContentModel>>
    ) {
        // Without content, or with isShow false, no tip message is made, but the relation changes
        // above still stand.
        if (message.content != null && message.content!!.isShow) {
            //取出用户信息
            val id = if (flag == userId) groupTipMessage.to!!.key else flag
            // Everything below runs in the callback; a null profile gives a null avatar and an
            // empty nickname.
            UserCache.instance.observeUser(id) { userInfoTable ->
                val current = App.instance.serverTime
                //通讯录
                val remarkModel = ImRemarkModel()
                remarkModel.sendTime = current
                remarkModel.reciveTime = current

                //通讯录提示
                val chatMsgTable = ChatMsgTable()
                chatMsgTable.chatType = 2
                chatMsgTable.from = ImUser(
                    id,
                    userInfoTable?.Avatar,
                    userInfoTable?.NickName ?: ""
                )
                chatMsgTable.chatId = id
                val answerTime = imSends.time
                chatMsgTable.time =
                    answerTime?.toLong() ?: current
                // The key joins id and serverTime as text, so id 42 and serverTime 1500 give
                // "421500".
                chatMsgTable.uniqueKey = id.toString() + imSends.serverTime.toString()
                chatMsgTable.remark = remarkModel
                chatMsgTable.deputyId = groupTipMessage.recieverId
                chatMsgTable.msgStatus = 2
                chatMsgTable.serverTime = current
                // Self-made changes get type 0, msgType 101 and fixed text; changes made by the
                // other user get type 1, msgType 9 and text built from the nickname.
                if (flag == userId) {
                    chatMsgTable.type = 0
                    chatMsgTable.msgType = 101
                    chatMsgTable.message = "你已添加对方进通讯录"
                } else {
                    chatMsgTable.type = 1
                    chatMsgTable.msgType = 9
                    chatMsgTable.message = "我是" + (userInfoTable?.NickName ?: "")
                }

                GlobalScope.launch {
                    //保存通讯录信息
                    val time = ImDb.instance().chatMsgDao().saveOrInsert(chatMsgTable)
                    chatMsgTable.id = time
                    //回话列表
                    ChatMsgHelper.fetchMsgListTable(chatMsgTable) { msgListTable ->
                        // 不相等，说明是对方添加的自己，有恢复提示
                        msgListTable.isShowAddFriendTip = flag != userId
                        MessageListManager.getOrCreate().saveMsgList(msgListTable)
                    }
                    //通知UI
                    ChatMsgHelper.postMsgEvent(chatMsgTable)
                    postChatChanged(chatMsgTable.chatId)
                }
            }
        }
    }

    private fun postChatChanged(id: Long) {
        Logger.printTagged("sgl", "chatId===" + UserSession.currentChatId() + ", userId=" + id)
        // The chat's event is posted only while this chat is the one currently open; the contacts
        // are told in any case.
        if (UserSession.currentChatId() == id) {
            EventBus.getDefault().post(LongParamHolder(id))
        }
        EventBus.getDefault().post(UpdateContactEvent())
    }

    /**
     * 删除dao中的记录
     */
    private fun deleteRecord(friendId: Long) {
        // No row is removed here: an existing other-relation row is passed back to
        // updateOtherRelation with 2, a missing one is skipped, and the log line prints either
        // way.
        val table = MessageListManager.getOrCreate().findOtherRelation(friendId)
        if (table != null) {
            MessageListManager.getOrCreate().updateOtherRelation(table, 2)
        }
        Logger.print("删除通讯录信息")
    }

    /**
     * One shared handler is reached through instance and is created by the holder object.
     */
    companion object {
        val instance = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = FriendRelationHandler()
    }
}
