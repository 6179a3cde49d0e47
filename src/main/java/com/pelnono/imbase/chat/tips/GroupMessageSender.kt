/*
 * Records a newly created group and posts a system tip about who created it with whom. The group
 * row is saved in a background coroutine while a chat message of type 101 is built and, for
 * non-local events, stored. Display names for the operator and every listed member are then loaded
 * off the main thread. On the main thread the code builds two tip strings, one from names and one
 * from ids, and passes them to chatTableUpdateFn. The single shared instance is created lazily
 * through the holder object.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.util.ChatMsgHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GroupMessageSender private constructor() : GroupTipMessages() {

    companion object {
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = GroupMessageSender()
    }


    //创建群聊
    fun send(action: ImSends<ImSendMessage<GroupTable>>, isLocal: Boolean) {
        // With no content the event is dropped before anything is stored.
        val content = action.message?.content ?: return
        // The save is not awaited, so it runs alongside the message building below.
        GlobalScope.launch {
            ImDb.instance().groupDao().saveOrInsert(content)
        }
        sendChatMessage(action, isLocal)
    }

    //群聊相关
    private fun sendChatMessage(action: ImSends<ImSendMessage<GroupTable>>, isLocal: Boolean) {
        val content = action.message!!.content
        val operationId = action.message!!.operationId
        // A group without an id stops here, after its row was already queued for saving.
        val chatId = content!!.id?:return
        val msg = ChatMsgTable()
        msg.chatId = chatId
        msg.chatType = 5
        msg.uniqueKey = action.uniqueKey
        msg.serverTime = action.serverTime
        msg.remark = ImRemarkModel()
        // A missing time becomes 0.
        msg.time = if (action.time != null) java.lang.Long.valueOf(action.time) else 0
        msg.msgType = 101
        val user = ImUser()
        user.key = msg.chatId
        user.avatar = content.avatar ?: ""
        user.name = content.name ?: ""
        msg.to = user
        msg.from = ImUser()
        msg.message = getSystemMsgText()
        // Local events skip this save; isLocal is still passed on to chatTableUpdateFn.
        if (!isLocal) {
            ChatMsgHelper.saveMsg(msg, false)
        }
        var operationName: String = ""
        var operationId2 = ""
        var linkName = ""
        var linkId = ""
        val linkUser = ArrayList<LinkUserInfo>()
        val userIds = ArrayList<Long>()
        // The operator comes first, followed by every member; the operator may also appear in
        // userList.
        userIds.add(operationId)
        for (item in content.userList) {
            userIds.add(item.userId)
        }
        UserDisplayHelper.instance.loadUsers(userIds)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // The operator of the group action
                for (state in it) {
                    if (state.Id == operationId) {
                        // When the current user is the operator, the "you" text is used and no
                        // link entry is added.
                        if (operationId == App.getInstance().getUserInfo.id) {
                            operationId2 = getYouText()
                            operationName = getYouText()
                        } else {
                            linkUser.add(LinkUserInfo(state.Id, state.showName))
                            operationId2 = formatIdQuoteBare(state.Id)
                            operationName = formatNameQuoteBare(state.showName)
                        }
                    }
                }
                // The other group members
                for (model in content.userList) {
                    for (state in it) {
                        // Excluding the operator keeps it from being listed twice; the members are
                        // appended in userList order, e.g. members A and B give formatNameQuote(A)
                        // followed by formatNameQuote(B).
                        if (state.Id == model.userId && state.Id != operationId) {
                            if (state.Id == App.getInstance().getUserInfo.id) {
                                linkId += "${getYouText()}、"
                                linkName += "${getYouText()}、"
                            } else {
                                linkUser.add(LinkUserInfo(state.Id, state.showName))
                                linkId += formatIdQuote(state.Id)
                                linkName += formatNameQuote(state.showName)
                            }
                        }
                    }
                }
                // The name string becomes the visible message text, and the id string goes into
                // the stored remark together with linkUser.
                val sysName =buildCreateGroupTip(operationName, linkName)
                val sysId =  buildCreateGroupTip(operationId2, linkId)
                chatTableUpdateFn(msg.uniqueKey!!, sysName!!, msg, (toJson(ImSystemRemarkModel(0, sysId!!, linkUser))), isLocal)
                //刷新消息列表
                MessageListManager.instance.flushOfflineMessages()
            }, IgnoreErrorConsumer.instance)
        //刷新群成员
        GroupMemberManager.getInstance().loadGroupDetail(chatId, null)
    }



}
