/*
 * Handles an incoming group-creation packet. The group record is stored on a background IO
 * coroutine. On the caller's thread, a placeholder system message is saved and, for live packets,
 * pushed to the UI. The member ids are then resolved to users through fetchUsers. In its callback,
 * display names are replaced by remark names, and resolveInviter and appendMembers build two
 * parallel texts: a name text of quoted display names and an extend text of quoted ids. They also
 * collect LinkUserInfo entries for the quoted users. saveSystemMsg then stores the name tip under
 * the message's unique key, with the extend tip and link list as JSON.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.notifyUi
import com.pelnono.imbase.extensions.saveLocally
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.base.extensions.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 描述:收到创建群聊的工具类
 */
class CreateGroupUtil : BaseImSystemUtils() {

    /**
     * The holder is initialised on the first getInstance call, and JVM class initialisation
     * ensures the instance is created only once.
     */
    private object InstanceHolder {
        val util = CreateGroupUtil()
    }

    companion object {
        fun getInstance() = InstanceHolder.util
    }

    fun handleGroupCreate(
        msg: Packet,
        imSend: ImSendMessage<GroupTable>,
        offline: Boolean
    ) {
        val groupTable = imSend.content
        // A packet without group content does nothing: no group row and no system message are
        // written.
        groupTable ?: return

        //入库群信息
        appScope().launch(Dispatchers.IO) { SaveGroupAction(groupTable).invoke() }

        //保存系统消息并通知出去
        saveGroupCreateMessage(msg, imSend, offline)
    }

    /**
     * 若该用户为操作者，返回更新后的邀请者文本 (extend, name)
     */
    private fun resolveInviter(
        user: User,
        operationId: Long,
        inviterName: String?,
        memberInfos: ArrayList<LinkUserInfo>,
        inviterExtend: String?
    ): Pair<String?, String?> {
        // Both texts come back unchanged unless this user is the operator. Since the caller passes
        // every fetched user in turn, only the operator's turn changes them.
        var inviteNickName = inviterName
        var inviteShowName = inviterExtend
        if (user.id == operationId) {
            // When the logged-in user created the group, both texts become the "you" text and no
            // link entry is added, so the user's own name is never linked.
            if (operationId == App.instance.getUserInfo.id) {
                inviteNickName = getYouText()
                inviteShowName = getYouText()
            } else {
                // Any other operator gets a link entry and is quoted by id in the extend text and
                // by display name in the name text.
                memberInfos.add(LinkUserInfo(user.id, user.showName))
                inviteShowName = quoteId(user.id)
                inviteNickName = quoteName(user.showName)
            }
        }
        return Pair(inviteShowName, inviteNickName)
    }

    /**
     * 按群成员顺序拼接除操作者以外的成员文本，返回 (extend, name)
     */
    private fun appendMembers(
        content: GroupTable?,
        users: ArrayList<User>,
        memberName: String?,
        memberInfos: ArrayList<LinkUserInfo>,
        memberExtend: String?,
        operationId: Long
    ): Pair<String?, String?> {
        var memberNickName = memberName
        var memberShowName = memberExtend
        // Text order follows the group's member list, not the fetched list; the operator is
        // skipped because it already appears as the inviter. Example: members [A, me, B] with
        // operator A give the name text "you、" followed by B's quoted name with a comma.
        content?.imGroupUsers?.forEach { groupUser ->
            for (user in users) {
                if (user.id == groupUser.userId && user.id != operationId) {
                    if (user.id == App.instance.getUserInfo.id) {
                        // The logged-in member adds the "you" text plus a "、" separator and gets
                        // no link entry; continue moves to the next user.
                        val you = getYouText() + "、"
                        memberShowName += you
                        memberNickName += you
                        continue
                    }
                    memberInfos.add(LinkUserInfo(user.id, user.showName))
                    memberShowName += quoteIdWithComma(user.id)
                    memberNickName += quoteNameWithComma(user.showName)
                }
            }
        }
        return Pair(memberShowName, memberNickName)
    }

    @SuppressLint("CheckResult")
    private fun saveGroupCreateMessage(
        msg: Packet,
        imSend: ImSendMessage<GroupTable>,
        offline: Boolean
    ) {
        val content = imSend.content
        val operationId = imSend.operationId ?: 0L
        // Without a group id no message row is created.
        val chatId = content?.id ?: return

        val chatMsgTable = ChatMsgTable()
        // The message is addressed to the group itself: chatId and to are both the group id, and
        // the time is taken from the packet.
        chatMsgTable.chatId = chatId
        chatMsgTable.chatType = 5
        chatMsgTable.uniqueKey = getUniqueKey(msg)
        chatMsgTable.remark = ImRemarkModel()
        chatMsgTable.time = msg.ukTime
        chatMsgTable.msgType = 101
        chatMsgTable.to = chatId
        // The row is saved first with the generic system title. saveSystemMsg later rewrites it
        // under the same unique key, once the asynchronous user lookup completes.
        chatMsgTable.message = getSystemMsgTitle()
        //入库本地通知
        chatMsgTable.saveLocally()
        // Offline packets are only stored; only live ones trigger a UI notification.
        if (!offline) {
            chatMsgTable.notifyUi()
        }

        // The accumulators start as empty strings, so the first += appends to "" rather than to
        // null. The callback reads and reassigns them.
        var inviteNickName: String? = ""
        var inviteShowName: String? = ""
        var memberNickName: String? = ""
        var memberShowName: String? = ""
        val memberInfos = arrayListOf<LinkUserInfo>()
        val users = content.imGroupUsers.map {
            it.userId
        }
        UserCheckUtils.getInstance().fetchUsers(users) {
            //将当前登录用户移到最前
            val loginIndex = it.indexOfFirst { user ->
                user.id == App.instance.getUserInfo.id
            }
            // The fetched list is reordered in place to put the logged-in user first before it is
            // passed to appendMembers.
            val login = it.removeAt(loginIndex)
            it.add(0, login)

            // Every showName is overwritten with the remark-config name before any text is built,
            // so both the inviter and member texts use it.
            it.forEach { user ->
                user.showName = RemarkConfigUtils.getInstance()
                    .getShowName(user.id, user.getUiShowName())
                // The returned pair is (extend, name), so first feeds the show-name text and
                // second the nick-name text.
                val inviter = resolveInviter(user, operationId, inviteNickName, memberInfos, inviteShowName)
                inviteNickName = inviter.second
                inviteShowName = inviter.first
            }
            val members = appendMembers(
                content,
                it,
                memberNickName,
                memberInfos,
                memberShowName,
                operationId
            )
            memberShowName = members.first
            memberNickName = members.second

            // The same template builds two tips. friendName, from display names, becomes the
            // stored message text. friendShowName, from quoted ids, goes into the remark model
            // with the link list.
            val friendName = getCreateGroupTip(inviteNickName.orEmpty(), memberNickName.orEmpty())
            val friendShowName = getCreateGroupTip(inviteShowName.orEmpty(), memberShowName.orEmpty())
            val linkUserInfo = ImSystemRemarkModel(
                0,
                friendShowName!!,
                memberInfos
            )

            //保存系统消息
            saveSystemMsg(
                chatMsgTable.uniqueKey!!,
                friendName!!,
                chatMsgTable,
                toJson(linkUserInfo)
            )
        }
    }
}
