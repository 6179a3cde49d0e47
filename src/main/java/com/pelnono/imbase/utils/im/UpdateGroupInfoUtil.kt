/*
 * Applies group-change packets to the locally stored group: member note names, name, avatar,
 * invite permission, mute-all and speak time. handleGroupInfoUpdate loads the group or builds a
 * bare one and picks a branch by key. The mute and speak-time branches go through saveGroupChange,
 * which inserts a chat notice and, for the open chat, saves the group and posts a
 * KeepSilenceEvent. The table is persisted once at the end whatever the key. Name and avatar
 * changes also update a separately loaded table through GroupCheckUtils.loadGroup.
 */
package com.pelnono.imbase.utils.im

import org.greenrobot.eventbus.EventBus

import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.insertChatMsg
import com.pelnono.imbase.kurento.model.entity.ImGroupNoteName
import com.pelnono.imbase.model.entity.KeyValueModel
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.GroupTable
import events.KeepSilenceEvent

/**
 * 处理群信息变更消息
 */
class UpdateGroupInfoUtil : BaseImSystemUtils() {
    /**
     * 修改群备注名
     */
    fun updateNoteName(imSend: ImSendMessage<ImGroupNoteName>) {
        val groupId = imSend.contentId
        // With null content, userId is null and matches no member, so nothing changes but the
        // group is still saved.
        val userId = imSend.content?.userId
        val noteName = imSend.content?.noteName
        val groupTable = ImDb.instance().groupDao().getGroupById(groupId)
        // Unlike handleGroupInfoUpdate, an unknown group is not created here and nothing is saved.
        if(groupTable != null) {
            groupTable.imGroupUsers.forEach { user ->
                var userId_ = user.userId
                if(userId_ == userId) {
                    user?.run {
                        // A null note name clears the stored one to an empty string.
                        this.noteName = noteName ?: ""
                    }
                }
            }
            GroupCheckUtils.instance.updateGroup(groupTable)
        }
    }

    fun handleGroupInfoUpdate(msg: Packet, imSend: ImSendMessage<KeyValueModel>) {
        val chatId = imSend.contentId
        // A null or unrecognised key matches no branch, but the table is still saved at the end.
        val key = imSend.content?.key
        val value = imSend.content?.value
        val oldValue = imSend.content?.oldValue

        //更新缓存以及数据库
        var groupTable: GroupTable? = ImDb.instance().groupDao().getGroupById(chatId)
        if (groupTable == null) {
            groupTable = GroupTable()
            groupTable.id = chatId
        }

        //>>>群名称及群头像有所改变
        if (key.equals("Name") || key.equals("Avatar")) {
            // A null value makes no change and writes no notice.
            if (value != null) {
                // The table handed to this callback is updated and saved on its own; groupTable
                // gets the same value below and is saved again at the end.
                GroupCheckUtils.instance.loadGroup(chatId) { table ->
                    if (key.equals("Avatar")) {
                        table.avatar = value
                    } else if (key.equals("Name")) {
                        table.name = value
                    }
                    GroupCheckUtils.instance.updateGroup(table)
                }
                val table = createGroupChatMsg(groupTable)
                table.msgStatus = 2
                table.uniqueKey = msg.getUniqueKey()
                table.type = 1
                table.remark = ImRemarkModel()
                table.time = msg.ukTime
                when {
                    key.equals("Avatar") -> {
                        groupTable.avatar = value
                        table.message = App.getInstance().baseContext.getString(R.string.modify_group_avator)
                    }
                    key.equals("Name") -> {
                        groupTable.name = value
                        // A missing old name is shown as an empty string in the tip.
                        table.message = getGroupNameUpTip(oldValue ?: "", value)
                    }
                }
                table.insertChatMsg()
            }
        }
        else if(key.equals("AllowedInvite")) {
            // Only the exact string "true" enables invites; null or any other text disables them,
            // and no notice is written.
            val value = "true" == value
            groupTable.allowedInvite = value

        } else if (key.equals("IsKeepSilence")) {
            //>>>是否禁言
            updateKeepSilenceStatus(msg, "true", value, groupTable, chatId, key)
        }
        else if(key.equals("SpeakTime")) {
            updateSpeakTimeStatus(msg, "true", value, groupTable, chatId, key)
        }

        GroupCheckUtils.instance.updateGroup(groupTable)
    }

    /**
     * 全员禁言
     */
    private fun updateKeepSilenceStatus(msg: Packet, trueStr: String, value: String?, groupTable: GroupTable, chatId: Long, key: String?) {
        saveGroupChange(msg, trueStr, value, groupTable, chatId, key)
        // Passes 1 when the value is not "true" (e.g. "false" or null), else 0.
        ImDb.instance().msgListDao().clearDraftStatusByChatId(chatId, if (trueStr != value) 1 else 0)
    }

    private fun updateSpeakTimeStatus(msg: Packet, trueStr: String, value: String?, groupTable: GroupTable, chatId: Long, key: String?) {
        saveGroupChange(msg, trueStr, value, groupTable, chatId, key)
        // Passes 1 only when the new speak time is exactly "0".
        ImDb.instance().msgListDao().clearDraftStatusByChatId(chatId, if ("0" == value) 1 else 0)
    }

    private fun saveGroupChange(msg: Packet, trueStr: String, value: String?, groupTable: GroupTable, chatId: Long?, key: String?) {
        val table = createGroupChatMsg(groupTable)
        table.uniqueKey = msg.getUniqueKey()
        table.time = msg.ukTime
        // Only the exact string "true" mutes; null or other text unmutes.
        val isKeepSilence = trueStr == value
        when (key) {
            "IsKeepSilence" -> {
                groupTable.isKeepSilence = isKeepSilence
                table.remark = ImRemarkModel()
                table.message = getDisSendTip(isKeepSilence)
            }
            "SpeakTime" -> {
                // A null value gives 0; a non-numeric string makes toLong throw
                // NumberFormatException.
                groupTable.speakTime = value?.toLong() ?: 0L
            }
        }
        // The notice is inserted for both keys; the SpeakTime branch sets no message or remark of
        // its own.
        table.insertChatMsg()
        val nowChatId = CurrentChatHolder.getChatId()
        // Only when this group is the open chat with chat type 5 is it saved here. The event then
        // carries the updated keep-silence flag and speak time.
        if (nowChatId == chatId && CurrentChatHolder.getChatType() == 5) {
            GroupCheckUtils.instance.saveGroup(groupTable) {
                val keepSilenceEvent = KeepSilenceEvent()
                keepSilenceEvent.setKeepSilence(groupTable.isKeepSilence)
                keepSilenceEvent.setSpeakTime(groupTable.speakTime)
                ae.EventBus.getDefault().post(keepSilenceEvent)
            }
        }
    }

    companion object {
        fun getInstance(): UpdateGroupInfoUtil {
            return SharedHolder.getInstance()
        }
    }

    /**
     * The single instance is created when the holder is first accessed.
     */
    private object SharedHolder {
        private val instance: UpdateGroupInfoUtil = UpdateGroupInfoUtil()

        fun getInstance(): UpdateGroupInfoUtil {
            return instance
        }
    }

}
