/*
 * Applies a group settings update to the room whose id is contentId. Each setting present in the
 * content overwrites the matching config field, and null ones keep the old value. saveConfig then
 * puts the config into the persisted call-config map and hands that map to VideoChatManager. For
 * the current room and a live message, it also posts an UpdateBriefGroupConfigEvent and asks the
 * manager to refresh. Rooms with no config are skipped entirely.
 */
package com.pelnono.imbase.utils.im.kurento

import org.greenrobot.eventbus.EventBus

import com.pelnono.base.utils.DesUtils
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.getCallConfig
import com.pelnono.imbase.kurento.extensions.saveCallConfig
import com.pelnono.imbase.kurento.model.dto.UpdateBriefGroupConfigParam
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.ImDb
import events.UpdateBriefGroupConfigEvent
import com.yh.app_core.log.Logger
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class VideoChatUpdateBriefGroupConfigUtil : BaseImSystemUtils() {
    private val logTag = "IM消息"
    private val altLogTag = "IM消息123"


    /**
     * Synchronized on this instance so two calls cannot interleave the read, replace, save
     * sequence on the map. The entry is keyed by roomId, so it replaces any older config for that
     * room.
     */
    @Synchronized
    private fun saveConfig(config: CallConfigTable) {
        val callConfig = getCallConfig()
        callConfig.map[config.roomId] = config
        callConfig.saveCallConfig()
        VideoChatManager.instance().setCallConfigMap(callConfig.map)
    }


    /**
     * These checked exceptions can come from the DES decryption of the password and are passed on
     * to the caller; the config is not saved if one is thrown.
     */
    @Throws(
        UnsupportedEncodingException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun handleUpdateBriefGroupConfig(msg: Packet, message: ImSendMessage<UpdateBriefGroupConfigParam>, offline: Boolean) {
        val serverTime = msg.ukTime
        val entity = message.content
        val groupId = message.contentId
        val operationId = message.operationId ?: 0L
        val mAbleInvite = entity?.ableInvite
        val mTurnOffVideo = entity?.turnOffVideo
        val mNoSendMsg = entity?.noSendMsg
        val mPassword = entity?.password

        Logger.debug(logTag, "serverTime:$serverTime, operationId:$operationId, offline:$offline")
        val config = VideoChatManager.instance().getRoomConfig(groupId)
        if (config != null) {
            if (mAbleInvite != null) config.ableInvite = mAbleInvite
            if (mTurnOffVideo != null) config.turnOffVideo = mTurnOffVideo
            // A new noSendMsg value also clears the draft status of the chat with this groupId in
            // the message list table.
            if (mNoSendMsg != null) {
                config.noSendMsg = mNoSendMsg
                //指定roomId的聊天对象设置草稿为空
                ImDb.instance().msgListDao().clearDraftStatusByChatId(groupId)
            }
            // Only a non-empty password replaces the stored one, and it is decrypted before
            // storing; null or empty keeps the existing password.
            if (mPassword?.isNotEmpty() == true) config.password = DesUtils.instance.descryptForDes(mPassword, "CHANGEME")

            // Saved even when every field in the content was null.
            saveConfig(config)

            // The UI event and group refresh happen only for the current room and only for live
            // messages.
            if (VideoChatManager.instance().isCurrentRoom(groupId) && offline.not()) {//如果是当前房间
                EventBus.getDefault().post(UpdateBriefGroupConfigEvent())
                VideoChatManager.instance().refreshGroupConfig()
            }
        }
    }


    companion object {
        private val instance = SingletonHolder.holder
        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = VideoChatUpdateBriefGroupConfigUtil()
    }
}
