/*
 * Handles a group video call invite pushed over IM: it reads the invite fields, saves the call
 * title, and writes a call config only when none exists yet for the video id. That new config
 * lists just the inviter. If the local user is busy in another room, the config is upserted.
 * Otherwise it is created through the invitee path and the manager is told it was created. In
 * every case the invite bubble is then inserted into the group chat, and its callback notifies the
 * manager and, for live messages, posts DeleteConfigEvent.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.content.ImGroupVideoChatInviteContent
import com.pelnono.imbase.kurento.model.entity.BuildChatMsgTableEntity
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger
import callevent.DeleteConfigEvent

class VideoChatGroupInviteUtil : BaseImSystemUtils() {

    private val tag = "IM消息"

    companion object {

        /**
         * The holder object builds the single instance, and getInstance always returns that same
         * object.
         */
        private val instance: VideoChatGroupInviteUtil =
            InstanceHolder.instance

        private object InstanceHolder {

            val instance = VideoChatGroupInviteUtil()
        }

        fun getInstance(): VideoChatGroupInviteUtil {
            return instance
        }
    }

    /**
     * 1、获取群成员配置
     * 2、配置不存在时，将视频发起者加入到群成员列表
     * 3、根据是否在忙，选择更新或创建群成员配置
     * 4、将邀请消息插入到群聊中
     */
    fun handleGroupInvite(
        msg: Packet,
        message: ImSendMessage<ImGroupVideoChatInviteContent>,
        offline: Boolean
    ) {
        val content = message.content
        val videoId = message.contentId
        // A missing operation id becomes 0, so the inviter id is never null from here on.
        val inviterId = message.operationId ?: 0L
        val chatId = message.content?.masterGroupId ?: 0L
        val serverTime = msg.ukTime
        // Without content the call type falls back to 10001, which then feeds the video status and
        // both config builders.
        val type = content?.type ?: 10001
        val joinEntityList = arrayListOf<RoomJoinEntity>()
        // Whether this lookup returns null decides if any config is written at all.
        val callConfig = VideoChatManager.instance().findCallConfig(videoId)
        val isVideoBusy = VideoChatManager.instance().isOtherRoom(videoId)
        val callTitle = message?.content?.otherParam?.callTitle
        val ableInvite = content?.ableInvite ?: false
        val turnOffVideo = content?.turnOffVideo ?: false
        val noSendMsg = content?.noSendMsg ?: false
        val roomNum = content?.otherParam?.roomNum ?: 0

        // The title is saved before the config check, so it is stored even when a config already
        // exists.
        GroupCheckUtils.instance.saveGroupTitle(videoId, callTitle)
        Logger.debug(
            YhMessageManager.TAG,
            "callTitle:${callTitle}, groupId:${videoId}, callConfig:${callConfig}, isVideoBusy:${isVideoBusy}"
        )
        // An existing config is left as it is; only the chat message insertion below still runs.
        if (callConfig == null) {
            // The second argument is 1 only when the inviter is the logged-in user, otherwise 0,
            // and the video status is derived from the call type.
            joinEntityList.add(
                RoomJoinEntity().create(
                    inviterId,
                    if (inviterId == App.instance.getUserInfo.id) 1 else 0,
                    serverTime,
                    2,
                    VideoChatManager.instance().getVideoStatus(type)
                )
            )
            val isInVideo = isVideoBusy
            if (isInVideo) {//如果自己在忙，就更新或插入配置，否则按被邀请者创建群成员视频配置
                // This builder call omits the trailing 0 that the other branch passes.
                val tempConfig = CallConfigTable().create(
                    videoId,
                    chatId,
                    5,
                    inviterId,
                    type,
                    serverTime,
                )
                tempConfig.createUserId = inviterId
                tempConfig.callTitle = callTitle ?: null
                tempConfig.ableInvite = ableInvite
                tempConfig.turnOffVideo = turnOffVideo
                tempConfig.noSendMsg = noSendMsg
                tempConfig.roomNum = roomNum
                if (!joinEntityList.isNullOrEmpty()) {
                    // Replaces whatever users the fresh config holds with the single inviter
                    // entry.
                    tempConfig.replaceUsers(joinEntityList)
                }
                Logger.debug(tag, "updateOrInsertCallConfig===")
                VideoChatManager.instance().updateOrInsertCallConfig(tempConfig)
            } else {
                val config = CallConfigTable().create(
                    videoId,
                    chatId,
                    5,
                    inviterId,
                    type,
                    serverTime,
                    0
                )
                config.createUserId = inviterId
                // Only this branch sets offlineMsg, and it sets it to false whatever the offline
                // parameter is.
                config.offlineMsg = false
                config.callTitle = callTitle ?: null
                config.ableInvite = ableInvite
                config.turnOffVideo = turnOffVideo
                config.noSendMsg = noSendMsg
                config.roomNum = roomNum
                Logger.debug(tag, "createCallConfigByInvitee===")
                VideoChatManager.instance().createCallConfigByInvitee(config, joinEntityList)
                // Runs after creation so listeners see the stored config.
                VideoChatManager.instance().onCallConfigCreated(videoId)
            }
        }
        // This runs whether or not a config was written above.
        insertChatMsg(videoId, inviterId, chatId, serverTime) {
            VideoChatManager.instance().onInviteMsgInserted(videoId, chatId)
            // Replayed offline messages skip the event and only notify the manager.
            if (!offline) {
                EventBus.getDefault().post(DeleteConfigEvent(chatId))
            }
        }
    }

    /**
     * 将邀请消息插入到群聊中
     */
    private fun insertChatMsg(
        roomId: Long,
        operatorId: Long,
        chatId: Long,
        serverTime: Long,
        onResponse: (Boolean) -> Unit
    ) {
        // The entity carries the room id, the fixed value 5, the operator, the chat id, false and
        // the server time; once built, the callback always reports true to onResponse and then
        // logs.
        VideoChatMsgTableUtil.instance()
            .buildChatMsgForEntity(
                BuildChatMsgTableEntity(
                    roomId,
                    5,
                    operatorId,
                    chatId,
                    false,
                    serverTime
                )
            ) {
                onResponse(true)
                Logger.info(tag, "群聊视频邀请im推送520,群聊chatId是视频发起者（气泡插入在群聊中，是视频发起者发起的）")
            }
    }

    /**
     * 群成员配置内容替换
     */
    private fun CallConfigTable.replaceUsers(joinEntityList: ArrayList<RoomJoinEntity>) {
        // Clearing first drops any earlier members, so the users end up exactly as the given list,
        // in the same order.
        users.clear()
        joinEntityList.forEach {
            users.add(it)
        }
    }
}
