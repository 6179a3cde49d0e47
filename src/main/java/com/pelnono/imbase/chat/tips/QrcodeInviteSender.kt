/*
 * Takes a pushed QR-code invite, adds the users who joined to the group, saves the group and
 * writes a system tip naming the sharer and the joined users. Two blocks go to roomIoMain. The
 * first merges members, saves the group through GroupCache and returns it. The second builds the
 * tip message, saves a placeholder for live messages and loads the sharer and joined users on an
 * IO thread. On the main thread, both builders fill one shared list of link users; the name text
 * becomes the shown tip, the id text goes into the JSON remark, and offline messages are flushed.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.ImGroupSystemForQrcodeInviteContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.table.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QrcodeInviteSender : GroupTipMessages() {

    fun sendQrcodeInvite(
        sends: ImSends<ImSendMessage<ImGroupSystemForQrcodeInviteContent>>,
        isOfflineMessage: Boolean
    ) {
        // The message, its content and its group info are required; if any of them is null, this
        // throws before anything is saved.
        val qrcodeModel = sends.message!!.content!!
        val groupInfo = qrcodeModel.groupInfo!!
        val group_id = groupInfo.id
        // The sharer id may be null; it is then left out of the load and of the tip.
        val canalUserId = qrcodeModel.sharerUser?.userId

        roomIoMain({
            var group = ImDb.instance().groupDao().getGroupById(group_id)
            GroupTable()
            // If the group is not stored locally, the group info from the push is used; a stored
            // group takes in the members who joined. It is saved in both cases (through GroupCache,
            // which the member pages read), so the group row exists before the tip refers to it.
            if (group == null) {
                group = qrcodeModel.groupInfo!!
            }
            val members = group.imGroupUsers
            // Only users whose id is not yet a member are added; for example, members 1 and 2 with
            // joined users 2 and 3 give members 1, 2 and 3 and a total of 3.
            members.addAll(qrcodeModel.userList.filter { user -> members.none { it.userId == user.userId } })
            group.total = members.size
            GroupCache.instance.saveGroup(group)
            // The saved group is the result of this block.
            group
        }, {
            var sharerNames = ""
            var sharerIds = ""
            var userNames = ""
            var userIds = ""
            val linksUsers = ArrayList<LinkUserInfo>()
            val userList = qrcodeModel.userList
            val uids: ArrayList<Long> = ArrayList()
            // The sharer id goes first, followed by the invited ids. One load call then covers
            // everyone named in the tip. A null sharer id is skipped.
            canalUserId?.let { uids.add(it) }
            for (user in userList) {
                uids.add(user.userId)
            }
            // The tip row is built by hand: its chat id and its recipient key are both the group
            // id, and the sender is an empty user.
            val chatMsg = ChatMsgTable()
            chatMsg.chatId = group_id
            chatMsg.chatType = 5
            chatMsg.uniqueKey = sends.uniqueKey
            chatMsg.serverTime = sends.serverTime
            chatMsg.remark = ImRemarkModel()
            // A missing send time gives 0.
            chatMsg.time = sends.time?.toLong() ?: 0L
            chatMsg.msgType = 101
            val toChatUser = ImUser()
            toChatUser.key = chatMsg.chatId
            toChatUser.avatar = ""
            toChatUser.name = ""
            chatMsg.to = toChatUser
            chatMsg.from = ImUser()
            chatMsg.message = getSystemMsgText()

            // Live messages get the placeholder now. Offline ones are saved here only on the error
            // path, while the success path hands the offline flag to chatTableUpdateFn.
            if (!isOfflineMessage) {
                ChatMsgHelper.saveMsg(chatMsg, false)
            }

            UserDisplayHelper.instance.loadUsers(uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ userInfos: ArrayList<User> ->
                    val info = buildSharerNames(
                        userInfos,
                        canalUserId,
                        sharerNames,
                        linksUsers,
                        sharerIds
                    )
                    // The sharer is resolved first, so its link entry, if any, comes before the
                    // joined users in linksUsers.
                    sharerIds = info.first
                    sharerNames = info.second
                    val inviteInfo =
                        buildInviteNames(qrcodeModel, userInfos, userNames, linksUsers, userIds)
                    userIds = inviteInfo.first
                    userNames = inviteInfo.second
                    // One builder runs twice: with names for the shown tip and with ids for the
                    // remark.
                    val qrcodeTip =
                        buildInviteGroupQrcodeTip(sharerNames, userNames)
                    val qrcodeCodeId =
                        buildInviteGroupQrcodeTip(sharerIds, userIds)
                    // The remark pairs the id text with every link user both builders added.
                    val remarkModel =
                        ImSystemRemarkModel(0, qrcodeCodeId!!, linksUsers)
                    val gsonRemark = toJson(remarkModel)
                    chatTableUpdateFn(
                        chatMsg.uniqueKey!!,
                        qrcodeTip!!,
                        chatMsg,
                        gsonRemark,
                        isOfflineMessage
                    )
                    MessageListManager.instance.flushOfflineMessages()
                }) { error: Throwable? ->
                    if (isOfflineMessage) {
                        // On load failure, an offline message is saved with the placeholder text;
                        // the offline queue is flushed in both paths.
                        ChatMsgHelper.saveMsg(chatMsg, false)
                    }
                    MessageListManager.instance.flushOfflineMessages()
                }
        })
    }

    /**
     * Appends the invited users to the given texts; returns (ids text, names text).
     */
    private fun buildInviteNames(
        qrcodeModel: ImGroupSystemForQrcodeInviteContent?,
        userInfos: ArrayList<User>, names: String,
        linkUsers: ArrayList<LinkUserInfo>,
        codeIds: String
    ): Pair<String, String> {
        var userIds = codeIds
        var userNames = names
        if (qrcodeModel == null) {
            return Pair(userIds, userNames)
        }
        // A null model or a null user list returns the given texts unchanged.
        val userList = qrcodeModel.userList ?: return Pair(userIds, userNames)
        for (user in userList) {
            for (u in userInfos) {
                if (u.Id == user.userId) {
                    if (u.Id == App.getInstance().getUserInfo.id) {
                        val youText = getYouText() + "\u3001"
                        userIds += youText
                        userNames += youText
                    } else {
                        linkUsers.add(
                            LinkUserInfo(
                                u.Id,
                                u.showName
                            )
                        )
                        userNames += formatNameQuote(u.showName)
                        userIds += formatIdQuote(u.Id)
                    }
                }
            }
        }
        return Pair(userIds, userNames)
    }


    /**
     * Resolves the sharer's texts; returns (ids text, names text).
     */
    private fun buildSharerNames(
        userInfos: ArrayList<User>,
        canalUserId: Long?,
        sharerNames: String,
        linkUsers: ArrayList<LinkUserInfo>,
        sharerIds: String
    ): Pair<String, String> {
        var sharerIds = sharerIds
        var sharerNames = sharerNames
        // Each match replaces the texts; a null or unloaded sharer id leaves them as given.
        for (u in userInfos) {
            if (canalUserId != null && u.Id == canalUserId) {
                // A sharer who is the current user is shown as the you text and is not linked;
                // anyone else is linked and passed through the bare formatters.
                if (canalUserId == App.getInstance().getUserInfo.id) {
                    sharerNames = getYouText()
                    sharerIds = getYouText()
                } else {
                    linkUsers.add(
                        LinkUserInfo(
                            u.Id,
                            u.showName
                        )
                    )
                    sharerIds = formatIdQuoteBare(u.Id)
                    sharerNames =
                        formatNameQuoteBare(u.showName)
                }

            }
        }
        return Pair(sharerIds, sharerNames)
    }

    /**
     * The holder creates the one shared instance on first use.
     */
    private object InstanceHolder {

        private val sharedInstance = QrcodeInviteSender()

        fun get() : QrcodeInviteSender {
            return sharedInstance
        }
    }

    companion object {

        private val instance = InstanceHolder.get()

        fun getInstance(): QrcodeInviteSender {
            return instance
        }
    }
}
