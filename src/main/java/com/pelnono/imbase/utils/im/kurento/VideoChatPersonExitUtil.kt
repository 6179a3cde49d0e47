/*
 * Handles a message saying someone left a video chat room. handlePersonExitMessage first asks
 * VideoChatMsgTableUtil to store the reported call duration, and only inside that callback looks
 * up the room config and calls handlePersonExit. For chatType 2 the room is closed and left. For
 * any other type the user is dropped from the config's user list, and then either the local client
 * leaves or the current room is told about the exit on the main dispatcher. One shared instance is
 * reached through getInstance.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImPersonExitEntity
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

class VideoChatPersonExitUtil : BaseImSystemUtils() {
    val logTag = "IM消息"
    /**
     * The chatType argument is only passed on to closeRoom, while the branch is chosen from
     * config.chatType.
     */
    private fun handlePersonExit(roomId: Long, chatType: Int, userId: Long) {
        Logger.debug(logTag, "isCurrentRoom--roomId:" + roomId + ", isCurrentRoom(roomId)：" + VideoChatManager.instance().isCurrentRoom(roomId))
        val config = VideoChatManager.instance().getRoomConfig(roomId)
        Logger.debug(logTag, "isCurrentRoom--roomId:" + roomId + ", isImPeerType():" + (config?.chatType == 2) + ", config:" + config?.toJson())
        // A room with no stored config is ignored, so nothing is closed, left or updated.
        if (config == null) {
            return
        }

        // In a chatType 2 room one exit ends the call, so the room is closed before the local
        // client leaves.
        if (config.chatType == 2) {//单聊
            VideoChatManager.instance().closeRoom(roomId, chatType)
            VideoChatManager.instance().leaveRoom()
        } else {//群聊
            // Finds the first user with a matching id, and -1 means none; in that case the config
            // is not rewritten.
            var userPosition = -1
            for (index in 0 until config.users.size) {
                if (userId == config.users[index].userId) {
                    userPosition = index
                    break
                }
            }
            if (userPosition != -1) {
                config.users.removeAt(userPosition)
                VideoChatManager.instance().updateRoomConfig(config)
            }

            // The user is removed first, so if the one who left is the logged-in user the saved
            // config no longer lists them when leaveRoom runs.
            if (userId == App.instance.getUserInfo.id) {//当前登录用户退出
                VideoChatManager.instance().leaveRoom()
            } else {
                if (VideoChatManager.instance().isCurrentRoom(roomId)) {//当前聊天板块
                    // onPersonExit runs on Dispatchers.Main in appScope rather than on the thread
                    // that delivered the message.
                    appScope().launch(Dispatchers.Main) {
                        VideoChatManager.instance().onPersonExit(roomId, userId)
                    }
                }
            }
        }
    }

    fun handlePersonExitMessage(msg: Packet, imSend: ImSendMessage<ImPersonExitEntity>, offline: Boolean) {
        val roomId = imSend.contentId
        // Missing content gives userId 0 and duration 0, which is still written as the call
        // duration.
        val userId = imSend.content?.userId ?: 0L
        val duration = imSend.content?.duration ?: 0L
        Logger.debug(logTag, "517 有人退出视频" + "--roomId:" + roomId)

        //退出视频--重新更新通话时长
        VideoChatMsgTableUtil.instance().updateCallDuration(roomId, duration) {
            Logger.debug(logTag, "517 有人退出视频" + "--roomId:" + roomId + "====updateChatMsgTableDuration")
            val config = VideoChatManager.instance().getRoomConfig(roomId)
            // A roomId of 0 counts as no room; this check sits inside the callback, so the
            // duration update has already been requested.
            if (roomId == 0L || config == null) {
                return@updateCallDuration
            }
            handlePersonExit(roomId, config.chatType, userId)
        }
    }


    companion object {
        private val instance = SingletonHolder.holder
        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = VideoChatPersonExitUtil()
    }
}
