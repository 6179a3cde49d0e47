/*
 * Fills localized group tip templates and stores group system messages. The list-taking builders
 * cut the last character of the joined names; the formatXxxQuote helpers end each name with 、, so
 * a list built from them loses its trailing separator. createGroupChatMsg makes an entity with
 * chat type 5 and message type 101. saveSystemMsgAndRefresh, or chatTableUpdateFn which always
 * flushes, sets that entity's text and marks it type 1. It then either queues the entity in
 * MessageListManager or saves it through ChatMsgHelper, optionally flushing offline messages last.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.R
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.UserSession
import com.pelnono.imbase.util.ChatMsgHelper

/**
 * 群聊相关的「提示消息」构建工具。
 *
 * 统一管理系统提示文案的读取、名字引号拼接、系统消息入库等公共逻辑。
 *
 * 命名空间：
 *   - formatXxxQuote：一层双引号，末尾带「、」
 *   - formatXxxQuoteBare：仅一层双引号，末尾不带「、」
 */
open class GroupTipMessages {


    //=================================== 通用文案 ===================================

    fun getSystemMsgText(): String = App.instance.baseContext.getString(R.string.system_msg)

    /**
     * True only when the open chat has this group's id and chat type 5, the type
     * createGroupChatMsg assigns to group messages.
     */
    fun isCurrentChat(groupTable: GroupTable): Boolean =
        CurrentChatHolder.chatId == groupTable.id && CurrentChatHolder.chatType == 5

    fun getYouText(): String = App.instance.baseContext.getString(R.string.you)

    // 名单参数去掉最后一个字符后再填入文案，空串则填 ""
    fun buildInviteGroupTip(
        uname: String,
        inviteNoticeNames: String
    ) = App.instance.baseContext.getString(
        R.string.invite_group_tip,
        uname,
        if (inviteNoticeNames.isNotEmpty()) inviteNoticeNames.substring(0, inviteNoticeNames.length - 1) else ""
    )

    /**
     * Example: "A"、"B"、 becomes "A"、"B" in the template, and an empty string is passed as is; the
     * argument must end with exactly one separator character, or a real character is cut.
     */
    fun buildMemberSendDisabledYesTip(
        disableNoticeName: String
    ) = App.instance.baseContext.getString(
        R.string.group_member_disabled_send_yes,
        if (disableNoticeName.isNotEmpty()) disableNoticeName.substring(0, disableNoticeName.length - 1) else ""
    )

    /**
     * The single-name builders pass the name unchanged, so callers supply any quotes themselves,
     * for instance through formatNameQuoteBare.
     */
    fun buildMemberDelTip(
        showName: String
    ): String = App.instance.baseContext.getString(R.string.group_member_del, showName)

    fun buildMemberRemoveTip(
        showName: String
    ): String = App.instance.baseContext.getString(R.string.group_member_remove, showName)

    fun buildMemberRemoveOutTip(
        showName: String
    ): String = App.instance.baseContext.getString(R.string.group_member_remove_out, showName)

    fun buildTransferGroupTip(
        showNewOwnerName: String
    ): String = App.instance.baseContext.getString(R.string.transfer_group_tip, showNewOwnerName)

    fun buildGroupNameUpTip(
        groupName: String
    ): String = App.instance.baseContext.getString(R.string.group_name_up, groupName)

    /**
     * Chooses between two fixed strings; no name is inserted.
     */
    fun getSendDisabledTip(
        sendDisabledOpen: Boolean
    ): String = if (sendDisabledOpen)
        App.instance.baseContext.getString(R.string.tip_group_dis_send_open)
    else
        App.instance.baseContext.getString(R.string.tip_group_dis_send_close)

    //=================================== 文案模板拼接 ===================================

    fun buildInviteGroupQrcodeTip(
        uname: String,
        inviteNames: String
    ) = App.instance.baseContext.getString(
        R.string.invite_group_qrcode,
        if (inviteNames.isNotEmpty()) inviteNames.substring(0, inviteNames.length - 1) else "",
        uname
    )

    /**
     * Trims the list like the invite tip; here the creator name fills the first slot and the
     * trimmed list the second, while the QR-code tip puts the list first and the inviter second.
     */
    fun buildCreateGroupTip(
        mName: String,
        nickNames: String
    ) = App.instance.baseContext.getString(
        R.string.creat_group_tip,
        mName,
        if (nickNames.isNotEmpty()) nickNames.substring(0, nickNames.length - 1) else ""
    )

    /**
     * Uses the send_no template, the counterpart of buildMemberSendDisabledYesTip, and trims
     * likName the same way.
     */
    fun buildMemberSendEnabledTip(
        likName: String
    ) = App.instance.baseContext.getString(
        R.string.group_member_disabled_send_no,
        if (likName.isNotEmpty()) likName.substring(0, likName.length - 1) else ""
    )

    //=================================== 名字引号拼接（末尾带「、」） ===================================

    /** 形如 "|10086|"、 */
    fun formatIdQuote(id: Long): String = "\"|$id|\"、"

    /** 形如 "张三"、 */
    fun formatNameQuote(name: String): String = "\"$name\"、"

    //=================================== 名字引号拼接（末尾不带「、」） ===================================

    /** 形如 "|10086|" */
    fun formatIdQuoteBare(id: Long): String = "\"|$id|\""

    /** 形如 "张三" */
    fun formatNameQuoteBare(name: String): String = "\"$name\""

    //=================================== 群聊系统消息实体与持久化 ===================================

    /**
     * 构造一条「群聊系统消息」实体。
     * 以 groupTable.id 作为 chatId，uniqueKey 为 id 拼接服务端时间，时间取自服务端时间。
     */
    fun createGroupChatMsg(groupTable: GroupTable): ChatMsgTable {
        // Read once so that time, serverTime and the uniqueKey suffix agree; for example, group id
        // 42 and server time 1700 give uniqueKey "421700".
        val serverTime = App.instance.serverTime
        return ChatMsgTable().apply {
            chatId = groupTable.id
            chatType = 5
            msgType = 101
            // The recipient mirrors the group, using empty strings for a null avatar or name, and
            // the sender is a blank user.
            to = ImUser().apply {
                key = chatId
                avatar = groupTable.avatar ?: ""
                name = groupTable.name ?: ""
            }
            from = ImUser()
            time = serverTime
            this.serverTime = serverTime
            uniqueKey = groupTable.id.toString() + serverTime
        }
    }

    /**
     * 保存系统消息，完成后调用 [MessageListManager.flushOfflineMessages]。
     * 同 [saveSystemMsgAndRefresh]，refreshOfflineMsg 固定为 true。
     */
    fun chatTableUpdateFn(
        uniqueKey: String,
        msg: String,
        currentInfo: ChatMsgTable,
        remark: String = "",
        isInitAction: Boolean
    ) {
        saveSystemMsgAndRefresh(uniqueKey, msg, currentInfo, remark, isInitAction, true)
    }

    /**
     * 保存系统消息（type=1）。
     * isInitAction 为 true 时直接交给 [MessageListManager]；否则异步按 uniqueKey 查询，
     * 已存在则更新原消息，否则保存 currentInfo。
     * refreshOfflineMsg 为 true 时最后调用 flushOfflineMessages。
     */
    fun saveSystemMsgAndRefresh(
        uniqueKey: String,
        msg: String,
        currentInfo: ChatMsgTable,
        remark: String,
        isInitAction: Boolean,
        refreshOfflineMsg: Boolean
    ) {
        // Set before either branch, so a queued entity and a newly saved one carry type 1; an
        // existing row found by uniqueKey keeps its own type and only gets the new text and
        // remark.
        currentInfo.type = 1
        if (isInitAction) {
            currentInfo.message = msg
            currentInfo.systemRemark = remark
            // In this branch nothing is read from the database; the entity goes to
            // MessageListManager on the calling thread.
            MessageListManager.getOrCreate().addPendingChatMsg(currentInfo)
            if (refreshOfflineMsg) {
                MessageListManager.getOrCreate().flushOfflineMessages()
            }
        } else {
            // The lookup uses the uniqueKey parameter, not currentInfo.uniqueKey; roomIoMain hands
            // the resulting list to the second block.
            roomIoMain({
                ImDb.instance().chatMsgDao().queryChatByUniqueKey(uniqueKey)
            }, {
                // When several rows share the key, only the first one is updated.
                if (it.isNotEmpty()) {
                    it[0].apply {
                        message = msg
                        systemRemark = remark
                    }.apply {
                        ChatMsgHelper.saveMsg(this)
                    }
                } else {
                    currentInfo.message = msg
                    currentInfo.systemRemark = remark
                    // A new row is saved with isNotice = true, while an updated row uses the
                    // saveMsg defaults.
                    ChatMsgHelper.saveMsg(currentInfo, isNotice = true)
                }

                // The flush runs inside the result block after the save call, so it may happen
                // after this method has already returned.
                if (refreshOfflineMsg) {
                    MessageListManager.getOrCreate().flushOfflineMessages()
                }
            })
        }
    }

    //=================================== 群判断 ===================================

    /**
     * 判断该群的 id 是否等于 [UserSession.currentChatId] 的返回值。
     */
    fun isCurrentUserGroup(groupTable: GroupTable): Boolean = (UserSession.currentChatId() == groupTable.id)

    private object SingletonHolder {
        val holder = GroupTipMessages()
    }

    companion object {
        private val instance = SingletonHolder.holder
    }
}
