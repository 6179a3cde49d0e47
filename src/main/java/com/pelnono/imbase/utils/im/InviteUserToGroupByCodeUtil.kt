/*
 * Handles a group invite shared by QR code. The first roomIoMain block loads the stored group,
 * falling back to the packet's copy, and registers the packet's encryption key. It then sets type
 * to 0, saves the group and posts GroupUserRemovedEvent unless offline. The second block builds a
 * title-only group entry and inserts it at once when online, then asks for the display names of
 * the sharer and the invited users in one request. From those names it builds shown text and
 * id-based text, and saves the system message with a JSON remark; if the request fails, only
 * offline entries are inserted.
 */
package com.pelnono.imbase.utils.im

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.extensions.insertChatMsg
import com.pelnono.imbase.model.entity.ImGroupSystemForQrcodeInviteContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import events.GroupUserRemovedEvent
import hc.a_2

class InviteUserToGroupByCodeUtil : BaseImSystemUtils() {
  companion object {
    val instance: InviteUserToGroupByCodeUtil = Holder.instance
  }

  private object Holder {
    val instance = InviteUserToGroupByCodeUtil()
  }

  /**
   * 收到别人进群 二维码邀请 ，直接直接插入数据库一条 别人邀请你 或者 你邀请别人 进群
   */
  @SuppressLint("CheckResult")
  fun onInviteMessage(msg: Packet, imSend: ImSendMessage<ImGroupSystemForQrcodeInviteContent>, offline: Boolean) {
    // content, groupInfo and sharerUser are forced non-null, so a packet missing any of them
    // throws.
    val content = imSend.content!!
    val groupId = content.groupInfo!!.id
    val operationId = content.sharerUser
    roomIoMain({
      val groupInfo = ImDb.instance().groupDao().getGroupById(groupId) ?: content.groupInfo!!
      CipherUtils.instance().add(CipherTable().apply {
        this.chatId = groupInfo.id
        this.encryKey = content.groupInfo?.encryKey ?: ""
      })
      groupInfo.type = 0
      GroupCheckUtils.instance.saveGroup(groupInfo) {
        if (offline) return@saveGroup
        ae.EventBus.getDefault().post(GroupUserRemovedEvent(groupInfo.id))
      }
      groupInfo
    }, { _ ->
      var inviterName = ""
      var memberName = ""
      var inviterExtend = ""
      var memberExtend = ""
      var userInfos = ArrayList<LinkUserInfo>()
      val userList = content.userList
      val uIds = ArrayList<Long>()
      uIds.add(operationId!!)
      uIds.addAll(userList)
      val receivedMsg = ChatMsgTable().apply {
        this.chatId = groupId
        this.chatType = 5
        this.uniqueKey = msg.getUniqueKey()
        this.remark = ImRemarkModel()
        this.time = msg.ukTime
        this.msgType = 101
        this.to = this.chatId
        this.message = getSystemMsgTitle()
      }
      // Offline entries are not inserted here; only the failure path inserts them.
      if (!offline) insertChatMsg(receivedMsg)
      // 加载userName，然后保存系统消息
      RemarkConfigUtils.getInstance().getUserShowNameByApi(uIds).subscribeOn(tc.a_2.c()).observeOn(a_2.a()).subscribe({ users ->
        users.forEach {
          // When the local user is the inviter, getYouText fills both strings and no LinkUserInfo
          // is added.
          if (it.id == operationId) {
            if (operationId == App.instance.getUserInfo.id) {
              val youReadableText = getYouText()
              inviterName = youReadableText
              inviterExtend = youReadableText
            } else {
              userInfos.add(LinkUserInfo(it.id, it.showName))
              inviterName = quoteName(it.showName)
              inviterExtend = quoteId(it.id)
            }
          }
        }

        val userList = content.userList
        // Walks the invite list, so names keep invite order, and ids missing from the response are
        // skipped. For example, a list of [self, 7] with 7 shown as B gives getYouText()+"、"
        // followed by quoteNameWithComma("B").
        userList?.forEach { user ->
          users.forEach { userData ->
            if (user.toLong() == userData.id) {
              if (userData.id == App.instance.getUserInfo.id) {
                val userName = getYouText() + "、"
                memberName += userName
                memberExtend += userName
              } else {
                userInfos.add(LinkUserInfo(userData.id, userData.showName))
                memberName += quoteNameWithComma(userData.showName)
                memberExtend += quoteIdWithComma(userData.id)
              }
            }
          }
        }

        val message = getInviteQrcodeTip(inviterName, memberName)
        val messageExtend = getInviteQrcodeTip(inviterExtend, memberExtend)
        // The remark JSON holds 0, the id-based text and the linked users.
        val modelContent = toJson(
          ImSystemRemarkModel(
            0, messageExtend!!,
            userInfos
          )
        )
        saveSystemMsg(receivedMsg.uniqueKey!!, message!!, receivedMsg, modelContent)
      }, { _ ->
        // Names could not be loaded; keep the title-only record.
        if (offline) insertChatMsg(receivedMsg)
      })
    })
  }
}
