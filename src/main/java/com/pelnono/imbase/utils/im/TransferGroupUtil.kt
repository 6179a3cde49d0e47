/*
 * Applies a group-ownership transfer packet to the stored group. It loads the group, or builds a
 * bare one, finds the first member with role 2 and hands that id with the target id to
 * updateGroupCreator. updateGroupCreator moves role 2 to the target, sets the local user's role
 * and the creator, then persists through GroupCheckUtils. saveTransferMessage then writes a system
 * chat message. When someone other than the local user becomes owner, the named message and a
 * KeepSilenceEvent are produced only inside an asynchronous name-lookup callback. One shared
 * instance is reached through getInstance.
 */
package com.pelnono.imbase.utils.im

import org.greenrobot.eventbus.EventBus

import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.insertChatMsg
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import events.KeepSilenceEvent

class TransferGroupUtil : BaseImSystemUtils() {
    fun onTransferGroup(msg: Packet, imSend: ImSendMessage<Long>, offline: Boolean) {
        val chatId = imSend.contentId
        // A null content becomes 0L, which matches no member, so nobody is promoted and the
        // creator is set to 0.
        val userId = imSend.content ?: 0L
        var groupTable: GroupTable? = ImDb.instance().groupDao().getGroupById(chatId)
        // An unknown group gets a table holding only the id, so its member list may be empty and
        // no previous owner is found.
        if (groupTable == null) {
            groupTable = GroupTable()
            groupTable.id = chatId
        }

        //更改群主对象
        val groupUsers = groupTable.imGroupUsers

        //>>>原群主
        var originGroupUser: GroupUser? = null
        // Only the first role-2 member counts; with none, originId below becomes 0L.
        for (groupUser in groupUsers) {
            if (groupUser.role == 2) {
                originGroupUser = groupUser
                break
            }
        }

        //>>>更新原群主、新群主身份
        updateGroupCreator(groupUsers, originGroupUser?.userId ?: 0L, userId, groupTable)
        //保存消息
        saveTransferMessage(msg, groupTable, userId, offline)
    }

    /**
     * @param originId 原群主id
     */
    private fun updateGroupCreator(groupUsers: ArrayList<GroupUser>, originId: Long, userId: Long, groupTable: GroupTable) {
        // Both checks run on every member, and the promotion runs after the demotion, so a
        // transfer to the current owner leaves that member at role 2.
        for (groupUser in groupUsers) {
            if (groupUser.userId == originId) {
                groupUser.role = 0
            }
            if (groupUser.userId == userId) {
                groupUser.role = 2
                // Keep-silence is cleared only on the local user's own entry; other promoted
                // members keep their flag.
                if (groupUser.userId == App.getInstance().getUserInfo.id) {
                    //禁言时转让给一人后，新群主发言权限
                    if (groupUser.isKeepSilence)
                        groupUser.isKeepSilence = false
                }
            }
        }
        //更新当前用户角色及群主
        groupTable.role = if (userId == App.getInstance().getUserInfo.id) 2 else if (originId == App.getInstance().getUserInfo.id) 0 else groupTable.role
        groupTable.imGroupUsers = groupUsers
        groupTable.creator = userId
        GroupCheckUtils.instance.updateGroup(groupTable)
    }

    /**
     * The message is keyed by the packet's unique key and time, which saveSystemMsg later reuses
     * through table.uniqueKey.
     */
    private fun saveTransferMessage(msg: Packet, groupTable: GroupTable, userId: Long, offline: Boolean) {
        val table = createGroupChatMsg(groupTable)
        table.uniqueKey = msg.getUniqueKey()
        table.time = msg.ukTime
        table.remark = ImRemarkModel()
        // When the local user is the new owner the tip uses the "you" text and is inserted at
        // once, with no lookup.
        if (userId == App.getInstance().getUserInfo.id) {
            table.message = getTransferGroupTip(getYouText())
            table.insertChatMsg()
        } else {
            table.message = getSystemMsgTitle()
            // Offline packets skip this placeholder insert; the callback below still saves the
            // final message.
            if (!offline)
                table.insertChatMsg()
            // The display text carries the quoted name, while the stored content carries the
            // quoted id plus a LinkUserInfo list, so the name can be resolved again later.
            RemarkConfigUtils.getInstance().getUserShowName(userId, object : CommonForDataCallBack<User> {
                override fun callBack(entity: User) {
                    val userinfoList = ArrayList<LinkUserInfo>()
                    val userName = quoteName(entity.showName)
                    val userId = quoteId(entity.id)
                    userinfoList.add(LinkUserInfo(entity.id, entity.showName))
                    val viewContent = getTransferGroupTip(userName)
                    val content = getTransferGroupTip(userId)
                    val resourceJson: String = (ImSystemRemarkModel(0, content, userinfoList) as Any).toJson()
                    saveSystemMsg(table.uniqueKey!!, viewContent, table, resourceJson)
                    // Only when this group is the open chat with chat type 5 is the event posted,
                    // with creator and keep-silence both false.
                    if (CurrentChatHolder.getChatId() == groupTable.id && CurrentChatHolder.getChatType() == 5) {
                        val keepSilenceEvent = KeepSilenceEvent()
                        keepSilenceEvent.setCreator(false)
                        keepSilenceEvent.setKeepSilence(false)
                        ae.EventBus.getDefault().post(keepSilenceEvent)
                    }
                }
            })
        }
    }

    companion object {
        fun getInstance(): TransferGroupUtil {
            return SharedHolder.getInstance()
        }
    }

    /**
     * The single instance is created when the holder is first accessed.
     */
    private object SharedHolder {
        private val instance: TransferGroupUtil = TransferGroupUtil()

        fun getInstance(): TransferGroupUtil {
            return instance
        }
    }
}
