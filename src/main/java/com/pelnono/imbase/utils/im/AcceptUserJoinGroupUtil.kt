/*
 * Reacts to an incoming notice that a member was added to a group. It loads the group and checks
 * whether the logged-in user holds the add-user permission there; only then does it update the
 * group's conversation-list entry. That update reuses the existing entry for the group or starts a
 * new one, raises its notice count, saves it, copies the count into MMKV and, for live packets,
 * posts a RoomAddMemberEvent. Callers use the shared instance and call handleUserJoin, and
 * notifyIfPermitted runs inside the loadGroup callback.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessageBase
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MsgListTable
import event.RoomAddMemberEvent
import org.greenrobot.eventbus.EventBus

/**
 * des:用户邀请其他用户入群
 */
class AcceptUserJoinGroupUtil : BaseImSystemUtils() {
    /**
     * When bPermission is false nothing happens, so users without add-user rights get no list
     * update, no counter change and no event.
     */
    private fun notifyIfPermitted(
        bPermission: Boolean,
        contentId: Long,
        msg: Packet,
        groupTable: GroupTable,
        getUserInfo: GetUserInfo,
        offline: Boolean
    ) {
        if (bPermission) {
            MsgLogUtils.instance().getMsgListByChatId(contentId) { msgListTable ->
                val item = msgListTable ?: MsgListTable()
                item.chatId = contentId
                item.chatType = 5
                item.time = msg.ukTime
                item.uniqueKey = msg.getUniqueKey()
                item.state = 2
                item.type = 2
                item.groupType = groupTable.type
                item.avatar = groupTable.avatar
                item.name = groupTable.name
                // The count rises on every call, so repeated packets for the same group keep
                // raising it.
                item.noticeNum++
                MsgLogUtils.instance().saveMsgList(item)
                // The key is the user id followed directly by the group id, so user 12 and group
                // 345 give "12345". The stored value is the count just incremented.
                App.instance.mmkv.encode("${getUserInfo.id}$contentId", item.noticeNum)
                // Offline packets still update storage and MMKV but post no event.
                if (!offline) {
                    EventBus.getDefault().post(RoomAddMemberEvent(contentId))
                }
            }
        }
    }

    fun handleUserJoin(msg: Packet, imSends: ImSendMessageBase, offline: Boolean) {
        val getUserInfo = App.instance.getUserInfo
        val contentId = imSends.contentId
        // This stays false if the group has no permission entry for the current user.
        var bPermission = false
        GroupCheckUtils.instance
            .loadGroup(contentId) { groupTable ->
                // first permission entry of the current user decides
                for (param in groupTable.groupPermissions) {
                    if (param.userId == getUserInfo.id) {
                        bPermission = param.addUserPermission
                        break
                    }
                }

                notifyIfPermitted(bPermission, contentId, msg, groupTable, getUserInfo, offline)
            }
    }


    companion object {
        val instance = Instance.util
    }

    /**
     * 静态内部类创建单例，JVM 本身的机制保证了线程安全问题。
     * 且单例对象初始化在静态内部类初始化之前完成，不需要额外的同步代码。
     */
    private object Instance {
        val util = AcceptUserJoinGroupUtil()
    }

}
