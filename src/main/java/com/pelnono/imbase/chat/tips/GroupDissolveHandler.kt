package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.ImGroupDissolveContent
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.user.db.table.User

class GroupDissolveHandler : GroupTipMessages() {

  fun onGroupDissolved(
      sends: ImSends<ImSendMessage<ImGroupDissolveContent>>,
      isLocal: Boolean
  ) {
    val content: ImGroupDissolveContent? = sends.message?.content
    val groupId = content?.id
    // Without a group id nothing is updated and no tip is shown.
    groupId?.let {
      val group: GroupTable? = ImDb.instance()
          .groupDao()
          .getGroupById(it)
      // A group missing locally still gets the dissolve tip.
      group?.let { it1 ->
        it1.enabled = false
        it1.enabledType = 102
        ImDb.instance()
            .groupDao()
            .saveOrInsert(it1)
      }

      sendDissolveMessage(it, content, sends, isLocal)
    }
  }

  private fun sendDissolveMessage(
      groupId: Long,
      content: ImGroupDissolveContent?,
      sends: ImSends<ImSendMessage<ImGroupDissolveContent>>,
      isLocal: Boolean
  ) {
    // The message must be present or this throws.
    val operationId: Long = sends.message!!.operationId
    val chatMsg = ChatMsgTable()
    chatMsg.chatId = groupId
    chatMsg.chatType = 5
    chatMsg.uniqueKey = sends.uniqueKey
    chatMsg.serverTime = sends.serverTime
    chatMsg.remark = ImRemarkModel()
    chatMsg.time = sends.time?.toLong() ?: 0
    chatMsg.msgType = 101
    val toUser = ImUser()
    toUser.key = chatMsg.chatId
    toUser.avatar = content?.avatar ?: ""
    toUser.name = content?.name ?: ""
    chatMsg.to = toUser
    chatMsg.from = ImUser()
    // For the current user the text is known right away. A local push goes through the pending
    // list, and a remote one is saved directly.
    if (operationId == App.instance.getUserInfo.id) {
      val youDissolve = buildMemberDelTip(getYouText())
      chatMsg.message = youDissolve
      if (isLocal) {
        MessageListManager.getInstance()
            .addPendingChatMsg(chatMsg)
            ?.flushOfflineMessages()
      } else {
        ChatMsgHelper.saveMsg(chatMsg)
      }
    } else {
      // For another operator, a placeholder row is saved first. The same chatMsg, with its
      // uniqueKey, is filled in after the name loads.
      chatMsg.message = getSystemMsgText()
      if (!isLocal) {
        ChatMsgHelper.saveMsg(chatMsg, false)
      }
      // A local push reaches the pending list only when the name callback runs. If the callback
      // never runs, only the placeholder remains.
      fillUserNameAndSend(operationId, isLocal, chatMsg)
    }
  }

  private fun fillUserNameAndSend(
      userId: Long,
      isLocal: Boolean,
      chatMsg: ChatMsgTable
  ) {
    UserDisplayHelper.getInstance()
        .loadUser(userId, object : CommonForDataCallBack<User> {
          override fun callBack(t: User) {
            val otherDissolve = buildMemberDelTip(formatNameQuoteBare(t.showName))
            chatMsg.message = otherDissolve
            if (isLocal) {
              MessageListManager.getInstance()
                  .addPendingChatMsg(chatMsg)
                  ?.flushOfflineMessages()
            } else {
              ChatMsgHelper.saveMsg(chatMsg, false)
            }
          }
        })
  }

  companion object {

    private val INSTANCE = SingletonHolder.INSTANCE

    fun getInstance(): GroupDissolveHandler {
      return INSTANCE
    }
  }

  private object SingletonHolder {
    val INSTANCE = GroupDissolveHandler()
  }
}
