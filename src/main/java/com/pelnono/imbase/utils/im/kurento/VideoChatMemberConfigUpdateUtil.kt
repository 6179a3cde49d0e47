/*
 * Applies a group member config update. Each payload entry is matched by userId to a user in the
 * stored call config, and its role, status, times and media states are copied onto that user. The
 * whole payload is then passed to the manager and the config is saved. If the local user is in
 * that room and the message is live, a UpdateBriefGroupConfigEvent is posted and the group config
 * is refreshed. Nothing happens when there is no config for the video id or the payload is null.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.getCallConfig
import com.pelnono.imbase.kurento.extensions.saveCallConfig
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger
import events.UpdateBriefGroupConfigEvent

class VideoChatMemberConfigUpdateUtil : BaseImSystemUtils() {

    private val tag = "IM消息"
    private val secondaryTag = "IM消息123"

    companion object {

        private val instance: VideoChatMemberConfigUpdateUtil =
            InstanceHolder.instance

        private object InstanceHolder {

            val instance = VideoChatMemberConfigUpdateUtil()
        }

        fun getInstance(): VideoChatMemberConfigUpdateUtil {
            return instance
        }
    }

    /**
     * 指令530，群成员配置更新：
     *
     * 更新好成员配置表信息
     * 如果自己正处在该临时群聊视频中且不是离线消息，那么发出通知数据更新的广播，然后执行更新
     */
    fun updateMemberConfig(
        msg: Packet,
        message: ImSendMessage<ArrayList<RoomJoinEntity>>,
        offline: Boolean
    ) {
        val serverTime = msg.ukTime
        val content = message.content
        val videoId = message.contentId
        val optId = message.operationId ?: 0L
        Logger.debug("TAG_ZWT", "serverTime:${serverTime}, operationId:${optId}, offline:${offline}")
        Logger.debug("execuSetTurnOffVideo",
            " 530 临时群成员配置更新========${com.pelnono.base.extensions.toJson(message)}"
        )
        val callConfig = VideoChatManager.instance().findCallConfig(videoId)
        if (callConfig != null && content != null) {
            // Payload entries with no matching userId are not added to the config here. If a
            // userId appears twice in the payload, the later entry's values win.
            content.forEach { sender ->
                callConfig.users.forEach { useJoin ->
                    if (sender.userId == useJoin.userId) {
                        useJoin.role = sender.role
                        useJoin.status = sender.status
                        useJoin.addTime = sender.addTime
                        useJoin.sendMsgStatus = sender.sendMsgStatus
                        useJoin.openVideoStatus = sender.openVideoStatus
                        useJoin.audioStatus = sender.audioStatus
                        useJoin.videoStatus = sender.videoStatus
                    }
                }
            }
            // The manager receives the full payload, including entries that matched no stored
            // user.
            VideoChatManager.instance().updateUsers(content)
            // Saving comes after all field copies, so the stored config holds the merged values.
            callConfig.storeCallConfig()
            if (VideoChatManager.instance().isSameRoom(videoId)) {//如果已经在临时群聊视频中
                if (!offline) {
                    //通知视频视图进行更新
                    EventBus.getDefault().post(UpdateBriefGroupConfigEvent())
                    VideoChatManager.instance().refreshGroupConfig()
                }
            }
        }
    }

    /**
     * 群成员配置保存
     */
    @Synchronized
    private fun CallConfigTable.storeCallConfig() {
        // This reads, changes and writes back the whole saved map. @Synchronized on the singleton
        // keeps two calls from this class from overwriting each other's entries. The entry is
        // keyed by roomId, so an existing entry for the room is replaced.
        val tempConfig = getCallConfig()
        tempConfig.map[this.roomId] = this
        tempConfig.saveCallConfig()
        // Pushes the saved map back so the manager's copy in memory matches what was stored.
        VideoChatManager.instance().setCallConfigMap(tempConfig.map)
    }
}
