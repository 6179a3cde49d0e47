/*
 * Applies a group-setting change, received as a key/value message, to the locally stored group
 * record, and writes a tip chat message for name and silence changes. handleSend loads the group
 * by the message's contentId, or starts a blank record with that id. It then switches on the key,
 * flushes offline messages and saves the record through GroupCache. Tips that arrive through
 * offline delivery are queued as pending in MessageListManager, and live ones are saved at once.
 * The single instance is reached through the companion's instance property.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.holder.FlagHolder
import com.pelnono.imbase.model.entity.KeyValueModel
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.util.ChatMsgHelper
import org.greenrobot.eventbus.EventBus

class GroupInfoHandler private constructor() : GroupTipMessages() {

    /**
     * The JVM initializes this holder on the first read of instance, so exactly one handler is
     * created, lazily.
     */
    private object InstanceHolder {
        val instance = GroupInfoHandler()
    }

    fun handleSend(sends: ImSends<ImSendMessage<KeyValueModel>>, fromOffline: Boolean) {
        val groupId = sends.message?.contentId
        val type = sends.message?.content?.key
        val value = sends.message?.content?.value
        // Without a contentId nothing is changed, flushed or saved.
        if (groupId != null) {
            val currentGroupTable = ImDb.instance()
                    .groupDao()
                    .getGroupById(groupId) ?: GroupTable().apply { id = groupId }
            // A key other than the four below leaves the record unchanged, but it is still flushed
            // and saved afterwards.
            when (type) {
                "Avatar" ->
                    currentGroupTable.avatar = value ?: ""
                "Name" ->
                    value?.let {
                        // A null value skips the rename and emits no tip.
                        currentGroupTable.name = it
                        createGroupChatMsg(currentGroupTable).apply {
                            uniqueKey = sends.uniqueKey
                            serverTime = sends.serverTime
                            remark = ImRemarkModel()
                            // A missing send time is stored as 0.
                            time = sends.time?.toLong() ?: 0
                            message = buildGroupNameUpTip(it)
                            // An offline tip is queued as pending ahead of the
                            // flushOfflineMessages call below, and a live tip is written straight
                            // to storage.
                            if (fromOffline) {
                                MessageListManager.instance.addPendingChatMsg(this)
                            } else {
                                ChatMsgHelper.saveMsg(this, false)
                            }
                        }
                    }
                "AllowedInvite" ->
                    currentGroupTable.allowedInvite = "true" == value
                "IsKeepSilence" ->
                    saveKeepSilence("true", value, currentGroupTable, sends, fromOffline, groupId)
            }
            // This runs for every recognised or unrecognised key once groupId is known, so the
            // record, even a blank new one, is always saved.
            MessageListManager.instance.flushOfflineMessages()
            GroupCache.instance.saveGroup(currentGroupTable)
        }
    }

    /**
     * Sets isKeepSilence when mode2 equals mode; handleSend passes "true", so a null or any other
     * value disables it. It then writes a tip built from that flag. Only when
     * SessionState.lastTime equals groupId and SessionState.index is 5 is the group saved here,
     * with a callback that posts a FlagHolder carrying the flag on EventBus. handleSend saves the
     * record again afterwards.
     */
    private fun saveKeepSilence(
            mode: String, mode2: String?, currentGroupTable: GroupTable,
            sends: ImSends<ImSendMessage<KeyValueModel>>,
            fromOffline: Boolean, groupId: Long
    ) {
        val enabled = mode == mode2
        currentGroupTable.isKeepSilence = enabled
        createGroupChatMsg(currentGroupTable).apply {
            uniqueKey = sends.uniqueKey
            serverTime = sends.serverTime
            remark = ImRemarkModel()
            time = sends.time?.toLong() ?: 0
            message = getSendDisabledTip(enabled)
            if (fromOffline) {
                MessageListManager.instance.addPendingChatMsg(this)
            } else {
                ChatMsgHelper.saveMsg(this, false)
            }
        }
        if (SessionState.lastTime == groupId && SessionState.index == 5) {
            GroupCache.instance.saveGroup(currentGroupTable) {
                val holder = FlagHolder()
                holder.enabled = enabled
                EventBus.getDefault().post(holder)
            }
        }
    }

    companion object {

        val instance: GroupInfoHandler
            get() = InstanceHolder.instance
    }
}
