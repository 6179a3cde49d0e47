/*
 * Shared helpers for group system notices: they build localized tip texts from string resources,
 * create a blank group chat message and save a system message to the database. A caller builds a
 * name list with the quote helpers, turns it into text with one of the tip methods, creates a
 * ChatMsgTable with createGroupChatMsg and passes both to saveSystemMsg. Subclasses such as
 * AcceptUserJoinGroupUtil inherit these helpers, and the class also exposes its own shared
 * instance.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.saveToDb
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.base.extensions.executorService

open class BaseImSystemUtils {

    /**
     * 添加系统通知
     */
    fun saveSystemMsg(
        it: String,
        message: String,
        chatMsgTable: ChatMsgTable,
        systemRemark: String
    ) {

        // The work runs on the executor, so this method returns before the row is written and
        // callers cannot rely on it being saved yet.
        executorService().execute {
            // A message with the same unique key is updated in place instead of being added again.
            // In that case the passed chatMsgTable is not used.
            val chat = ImDb.instance().chatMsgDao().queryChatByUniqueKey(it)
            if (chat != null) {
                chat.type = 2
                chat.message = message
                chat.systemRemark = systemRemark
                chat.saveToDb()
            } else {
                with(chatMsgTable) {
                    type = 2
                    this.message = message
                    this.systemRemark = systemRemark
                    saveToDb()
                }
            }
        }
    }

    /**
     * Each quote helper output ends in "、", so names A and B give "A"、"B"、. The tip methods below
     * drop that final character.
     */
    fun quoteNameWithComma(showName: String) = "\"$showName\"、"
    fun quoteIdWithComma(id: Long) = "\"|$id|\"、"
    fun quoteId(id: Long) = "\"|$id|\""
    fun quoteName(showName: String) = "\"$showName\""

    // memberName ends with a separator, which is cut off before formatting
    fun getCreateGroupTip(inviterName: String, memberName: String): String {
        // With an empty member list the no-user text is chosen and inviterName is not used.
        val tip = if (memberName.isEmpty()) {
            App.instance.baseContext.getString(R.string.invite_group_tip_no_user)
        } else {
            App.instance.baseContext.getString(
                R.string.create_group_tip, inviterName,
                memberName.substring(0, memberName.length - 1)
            )
        }
        return tip
    }

    fun getGroupMemberDisabledSendNo(memberName: String): String {
        // Empty input gives an empty name list instead of calling substring with an end of -1.
        val names = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        return App.instance.baseContext.getString(R.string.group_member_disabled_send_no, names)
    }

    fun getGroupMemberDisabledSendYes(memberName: String): String {
        val names = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        return App.instance.baseContext.getString(R.string.group_member_disabled_send_yes, names)
    }


    fun getMemberDelTip(showName: String): String {
        return App.instance.baseContext.getString(R.string.group_member_del, showName)
    }

    fun getInviteQrcodeTip(inviterName: String, memberName: String): String {
        val names = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        return App.instance.baseContext.getString(R.string.invite_group_qrcode, names, inviterName)
    }

    fun getInviteGroupTip(inviterName: String, memberName: String): String {
        val names = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        return App.instance.baseContext.getString(R.string.invite_group_tip, inviterName, names)
    }

    fun getMemberRemoveTip(showName: String): String {
        return App.instance.baseContext.getString(R.string.group_member_remove, showName)
    }

    fun getMemberRemoveOutTip(showName: String): String {
        return App.instance.baseContext.getString(R.string.group_member_remove_out, showName)
    }

    fun getSystemMsgTitle(): String {
        return App.instance.baseContext.getString(R.string.system_msg)
    }

    fun getTransferGroupTip(name: String): String {
        return App.instance.baseContext.getString(R.string.transfer_group_tip, name)
    }

    fun getYouText(): String {
        return App.instance.baseContext.getString(R.string.you)
    }

    /**
     * Returns true only when the id of the currently open chat equals this group's id.
     */
    fun isGroupOwner(groupTable: GroupTable): Boolean {
        return CurrentChatHolder.getCurrentChatId() == groupTable.id
    }

    /**
     * isKeep selects the open text; otherwise the close text is returned.
     */
    fun getDisSendTip(isKeep: Boolean): String {
        return if (isKeep) {
            App.instance.baseContext.getString(R.string.tip_group_dis_send_open)
        } else {
            App.instance.baseContext.getString(R.string.tip_group_dis_send_close)

        }
    }

    fun createGroupChatMsg(groupTable: GroupTable): ChatMsgTable {
        // Server time is read once so that time and uniqueKey carry the same value.
        val time = App.instance.serverTime
        val chat = ChatMsgTable()
        chat.chatId = groupTable.id
        chat.chatType = 5
        chat.msgType = 101
        chat.to = chat.chatId
        chat.time = time
        // The key is the group id followed by the time, so id 77 at time 5000 gives "775000". Two
        // messages for one group at the same server time share a key, so saveSystemMsg would
        // update the first.
        chat.uniqueKey = "${groupTable.id}$time"
        return chat
    }

    fun getGroupNameUpTip(oldName: String, name: String): String {
        return App.instance.baseContext.getString(R.string.group_name_up, oldName, name)
    }


    /**
     * This instance is separate from the one held by AcceptUserJoinGroupUtil.
     */
    companion object {
        val instance = Instance.util
    }

    /**
     * 静态内部类创建单例，JVM 本身的机制保证了线程安全问题。
     * 且单例对象初始化在静态内部类初始化之前完成，不需要额外的同步代码。
     */
    private object Instance {
        val util = BaseImSystemUtils()
    }


}
