/*
 * Handles an owner exit push for a video room. It finds the call config, builds log text from the
 * chat id and the payload, then hands the payload to the manager's exit handling. If the local
 * user is in that room, it posts OwnerExitEvent. Unlike the other handlers, the offline flag does
 * not suppress the event.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImOwnerExitEntity
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger
import events.OwnerExitEvent

class VideoChatOwnerExitUtil : BaseImSystemUtils() {

    private val tag = "IM消息"

    companion object {

        private val instance: VideoChatOwnerExitUtil =
            InstanceHolder.instance

        private object InstanceHolder {

            val instance = VideoChatOwnerExitUtil()
        }

        fun getInstance(): VideoChatOwnerExitUtil {
            return instance
        }
    }

    fun handleOwnerExit(
        msg: Packet,
        imSend: ImSendMessage<ArrayList<ImOwnerExitEntity>>,
        offline: Boolean
    ) {
        val videoId = imSend.contentId
        val serverTime = msg.ukTime
        val optId = imSend.operationId ?: 0L
        val content = imSend.content
        Logger.debug("TAG_ZWT", "offline:${offline},serverTime:${serverTime}")
        val callConfig = VideoChatManager.instance().findCallConfig(videoId)
        // A zero video id or a missing config ends handling with no effect.
        if (videoId != 0L && callConfig != null) {
            var chatId = callConfig.chatId
            // For any chat type other than 2, the operator id is used instead of the config's chat
            // id. The result only appears in the log line.
            if (callConfig.chatType != 2) {
                chatId = optId
            }
            var str = ""

            // Each entry is joined through its toString into one log string, with no separator.
            content?.forEach {
                str += it
            }
            Logger.info(
                tag,
                "519 临时群角色转变---chatId：${chatId}, operationId:${optId}, myUserId:${App.instance.getUserInfo.id}, 推送内容：${str}"
            )
            applyOwnerExit(videoId, content)
        }
    }

    private fun applyOwnerExit(videoId: Long?, content: ArrayList<ImOwnerExitEntity>?) {
        // Exit handling runs before the room check, so the manager processes it even when the
        // local user is in another room.
        VideoChatManager.instance().handleExitEvent(videoId, content)
        // The event is posted whatever the offline flag is.
        if (VideoChatManager.instance().isSameRoom(videoId)) {//如果在同一个临时群聊视频中
            EventBus.getDefault().post(OwnerExitEvent())
            Logger.info(tag, "519 临时群角色转变--- myUserId:${App.instance.getUserInfo.id}")
        }
    }
}
