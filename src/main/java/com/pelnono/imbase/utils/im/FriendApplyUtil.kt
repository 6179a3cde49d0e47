/*
 * Turns a friend-relationship packet into local state. onFriendApplyReceived reads the
 * relationship, the operator id and the signed-in user id, passes them to handleRelationMessage,
 * and then stores the relationship. handleRelationMessage either only posts a relation refresh or,
 * once the other user's info arrives, inserts a one-to-one chat entry and calls
 * notifyFriendChanged. When the signed-in user is the operator, the relationship goes to
 * UserRelationshipTable on an IO coroutine; otherwise it goes to OtherRelationshipTable. Callers
 * reach one shared instance through the companion's instance.
 */
package com.pelnono.imbase.utils.im

import org.greenrobot.eventbus.EventBus

import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.insertChatMsg
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.SubMsgContentModel
import com.pelnono.user.utils.UserCheckUtils
import events.UpdateContactEvent
import events.UpdateUserRelationEvent
import com.pelnono.base.extensions.appScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FriendApplyUtil : BaseImSystemUtils() {
  companion object {
    val instance: FriendApplyUtil = Holder.instance
  }

  private object Holder {
    val instance = FriendApplyUtil()
  }

  // 生成好友申请的系统消息并通知刷新
  private fun handleRelationMessage(it: ImSendMessage<SubMsgContentModel>, operationId: Long, localUserId: Long, msg: Packet) {
    // isShow / isMyShow 都不满足展示条件时，只通知刷新好友关系
    if ((it.content?.isShow != true || operationId == localUserId) && (it.content?.isMyShow != true || operationId != localUserId)) {
      ae.EventBus.getDefault().post(UpdateUserRelationEvent(0))
      return
    }
    // The local user's own action points at relationship.friendId, or 0 if that is absent;
    // otherwise the operator is the friend.
    val friendId = when (operationId) {
      localUserId -> it.content?.relationship?.friendId ?: 0L
      else -> operationId
    }
    // Building and inserting happen inside the callback, so nothing is stored until the user info
    // returns.
    UserCheckUtils.getInstance().getUserInfo(friendId) { remarkTable ->
      val remarkModel = ImRemarkModel()
      val chatMsg = ChatMsgTable().apply {
        this.chatType = 2
        this.from = friendId
        this.chatId = friendId
        val ukTime = msg.ukTime
        this.time = ukTime
        this.uniqueKey = msg.getUniqueKey()
        this.remark = remarkModel
        this.msgStatus = 2
        if (localUserId == operationId) {
          this.type = 0 // 发送的消息
          this.msgType = 101
          this.message = "你已添加对方进通讯录"
        } else {
          this.type = 1 // 收到的消息
          this.msgType = 9
          val requestNote = it.content?.requestNote
          // Only a null note falls back to the display name, so a display name X gives 我是X; an
          // empty note stays empty.
          val remarkName = if (requestNote == null) "我是${remarkTable.getUiShowName()}" else requestNote
          this.message = remarkName
        }
      }
      insertChatMsg(chatMsg)
      notifyFriendChanged(chatMsg.chatId)
    }
  }

  private fun notifyFriendChanged(userId: Long) {
    val chatId = CurrentChatHolder.getChatId()
    r6.a_2.c("sgl", "chatId===" + chatId + ", userId=" + userId)
    // 当前聊天对象就是该用户时，通知刷新好友关系
    if (CurrentChatHolder.getChatId() == userId) {
      ae.EventBus.getDefault().post(UpdateUserRelationEvent(userId))
    }
    // This is posted on every call, whether or not the current chat matches.
    ae.EventBus.getDefault().post(UpdateContactEvent())
  }

  //处理好友申请
  fun onFriendApplyReceived(imSends: Packet, offline: Boolean, sendMessage: ImSendMessage<SubMsgContentModel>) {
    r6.a_2.c("sgl", "offline====$offline")
    // If content or relationship is missing, the method stops here with no message and no save.
    val relationship = sendMessage.content?.relationship ?: return
    val operationId = sendMessage.operationId ?: 0L
    val localUserId = App.instance.getUserInfo.id
    handleRelationMessage(sendMessage, operationId, localUserId, imSends)
    if (operationId == localUserId) {
      // The JSON round-trip copies the relationship into the table type, keyed by friendId;
      // notifyFriendChanged may then run a second time after the save.
      val table = fromJson(toJson(relationship), UserRelationshipTable::class.java)
      table.id = table.friendId
      appScope().launch(Dispatchers.IO) {
        MsgLogUtils.instance().saveUserRelation(table) { notifyFriendChanged(table.id) }
      }

    } else {
      val table = fromJson(toJson(relationship), OtherRelationshipTable::class.java)
      table.id = table.userId
      MsgLogUtils.instance().saveOtherRelation(table, 4, offline)
    }
  }
}
