/*
 * Merges the user list from a join message into the stored config of the room named by contentId.
 * A user already present, matched by userId, has its role, addTime and status fields overwritten
 * in place, and users not yet present are appended. The config is then saved through
 * updateRoomConfig. If the room is current, the incoming list is also passed to updateRoomUsers.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.content.ImVideoChatJoinContent
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.yh.app_core.log.Logger

class VideoChatUpdateUtil : BaseImSystemUtils() {
    /**
     * The return inside the inline forEach leaves mergeUser as soon as the first matching user is
     * updated. Only the listed fields are copied, and other fields of the stored user are kept.
     */
    private fun mergeUser(bean: RoomJoinEntity, config: CallConfigTable): Boolean {
        config.users.forEach {
            if (it.userId == bean.userId) {
                it.role = bean.role
                it.addTime = bean.addTime
                it.status = bean.status
                it.sendMsgStatus = bean.sendMsgStatus
                it.openVideoStatus = bean.openVideoStatus
                it.videoStatus = bean.videoStatus
                it.audioStatus = bean.audioStatus
                return true
            }
        }
        return false
    }

    private fun mergeUsers(groupId: Long, list: ArrayList<RoomJoinEntity>) {
        val config = VideoChatManager.instance().getRoomConfig(groupId)
        if (config != null) {
            list.forEach {
                // Appended users join config.users at once, so if the incoming list holds two
                // entries with the same new userId, the first is appended and the second
                // overwrites its fields.
                if (mergeUser(it, config).not()) {
                    config.users.add(it)
                }
            }
            VideoChatManager.instance().updateRoomConfig(config)
        }
    }

    fun handleJoin(message: ImSendMessage<ImVideoChatJoinContent>, offline: Boolean) {
        val groupId = message.contentId
        Logger.info("IM消息", "contentId:$groupId, offline:$offline")
        // Missing content gives an empty list, so an existing config is saved unchanged.
        val entityList: ArrayList<RoomJoinEntity> = message.content?.userList ?: ArrayList()
        mergeUsers(groupId, entityList)
        // updateRoomUsers receives the raw incoming list, not the merged config users, and this
        // runs for offline messages too.
        if (VideoChatManager.instance().isCurrentRoom(groupId)) {
            VideoChatManager.instance().updateRoomUsers(groupId, entityList)
        }

    }

    companion object {
        private val instance = SingletonHolder.holder
        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = VideoChatUpdateUtil()
    }
}
