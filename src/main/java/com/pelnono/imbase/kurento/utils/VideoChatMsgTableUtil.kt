/*
 * Writes call-record chat messages for video-chat rooms into the local database and later updates
 * their call duration. buildChatMsgForEntity reads the room's call config from VideoChatManager
 * and filters by scene, chat type and bubble type. It then picks the user the message is about,
 * loads that user locally and passes it to buildChatMsgTable, which saves a msgType 22 message and
 * registers its uniqueKey with VideoChatManager. buildGroupJoinMsgs and loadMsgsByKeys walk their
 * lists by recursion, starting each element only from the previous element's callback, so the work
 * runs strictly in order. updateCallDuration reloads messages by the keys from getSilentCommands,
 * sets their duration and writes them back.
 */
package com.pelnono.imbase.kurento.utils

import org.greenrobot.eventbus.EventBus

import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.createUniqueKey
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.isInUsers
import com.pelnono.imbase.kurento.extensions.isProhibitBot
import com.pelnono.imbase.kurento.extensions.resolveTo
import com.pelnono.imbase.kurento.extensions.resolveType
import com.pelnono.imbase.kurento.model.entity.BuildChatMsgTableEntity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import event.ChatMsgChangedEvent
import com.yh.app_core.log.Logger

class VideoChatMsgTableUtil {
    val tag = "TAG"

    companion object {
        private val imTag by lazy {
            "IM消息"
        }
        private val screenTag by lazy {
            "screenVideo"
        }

        @Synchronized
        fun instance() = InstanceHolder.instance

        val IMTAG get() = imTag
        val TAG1 get() = screenTag
    }

    private object InstanceHolder {
        val instance = VideoChatMsgTableUtil()
    }

    /**
     * 插入会话至数据库
     */
    private fun buildChatMsgTable(
        onResponse: (succ: Boolean) -> Unit,
        user: User,
        buildChatMsgTableEntity: BuildChatMsgTableEntity
    ) {
        // Used only as the sender when bubbleType is 7.
        var myUserId: Long = App.instance.getUserInfo.id
        Logger.log(imTag, "buildChatMsgTable--2")
        val callConfigTable =
            VideoChatManager.instance().findCallConfig(
                buildChatMsgTableEntity.roomId
            )
        // Without a call config for the room, nothing is saved and the caller gets false.
        if (callConfigTable == null) {
            onResponse(false)
            Logger.log(imTag, "buildChatMsgTable--2--callConfigTable")
            return
        }
        val publicType = callConfigTable.chatType
        val chatMsgTable = ChatMsgTable()
        /**
         * 1.正常情况下chatId=对方id
         * 2.群聊中的chatId==群id
         * 3.邀请单聊中chatId==对方ID
         */

        chatMsgTable.chatId = if (buildChatMsgTableEntity.bubbleType == 7) {
            // For bubbleType 7 the chat belongs to the fetched user; any other bubble type uses
            // the config's chatId.
            user.Id
        } else {
            callConfigTable.chatId
        }
        chatMsgTable.message = callConfigTable.callTitle ?: ""
        val imRemarkModel = ImRemarkModel()
        imRemarkModel.publicType = publicType
        imRemarkModel.publicObjectId = buildChatMsgTableEntity.roomId
        imRemarkModel.publicOperatorId = callConfigTable.createUserId
        // The target id is filled only for chatType 5.
        if (publicType == 5) {
            imRemarkModel.publicTargetId = callConfigTable.chatId
        }
        imRemarkModel.publicObjectString = callConfigTable.callType.toString()
        chatMsgTable.remark = imRemarkModel
        //非私聊中都为群聊，私聊建群都为群聊
        chatMsgTable.chatType = if (buildChatMsgTableEntity.bubbleType == 7) {
            // bubbleType 7 always files the message as chatType 2; for example, a config chatType
            // of 5 with bubbleType 7 is stored as 2.
            2
        } else {
            publicType
        }
        chatMsgTable.msgType = 22
        chatMsgTable.time = buildChatMsgTableEntity.serverTime
        // The key is derived from the current user and the server time, then registered under
        // roomId with VideoChatManager before any save happens.
        chatMsgTable.uniqueKey = App.instance.getUserInfo.createUniqueKey(chatMsgTable.time)
        VideoChatManager.instance().saveCallUniqueKey(
            buildChatMsgTableEntity.roomId, chatMsgTable.uniqueKey
        )
        // For bubbleType -1 the key is still registered, but no message is written.
        if (buildChatMsgTableEntity.bubbleType != -1) {
            chatMsgTable.type =
                buildChatMsgTableEntity.resolveType(callConfigTable)
            chatMsgTable.from = if (buildChatMsgTableEntity.bubbleType == 7) myUserId else user.Id
            chatMsgTable.to =
                buildChatMsgTableEntity.resolveTo(
                    user, callConfigTable, chatMsgTable
                )
            chatMsgTable.msgStatus = 2
            Logger.log(
                "dev123", ("myUserId:" + myUserId + ", user:" + user.toJson() + ", " +
                        chatMsgTable.toJson())
            )
            chatMsgTable.saveChatMsg()
        }
        // Reports true whether or not a message was saved.
        onResponse(true)
    }

    /**
     * 根据uniqueKey查询消息
     */
    private fun fetchChatMsgByKey(
        chatMsgTableList: ArrayList<ChatMsgTable>,
        uniqueKey: String,
        onResponse: (Boolean) -> Unit
    ) {
        // The query lambda's result goes to the second lambda; a missing row is skipped rather
        // than treated as an error, and the third lambda reports false.
        roomIoMain({
            ImDb.instance().chatMsgDao().queryChatByUniqueKey(uniqueKey)
        }, {
            if (null != it) {
                chatMsgTableList.add(it)
            }
            onResponse(true)
        }, {
            onResponse(false)
        })
    }

    /**
     * 根据气泡实体插入会话消息
     */
    fun buildChatMsgForEntity(
        entity: BuildChatMsgTableEntity,
        onResponse: (succ: Boolean) -> Unit,
    ) {
        val configTable = VideoChatManager.instance().findCallConfig(
            entity.roomId
        )

        // Scene 2 never produces a bubble.
        if (configTable != null && configTable.scenes == 2) {
            onResponse(false)
            return
        }

        // In chatType 2 the subject defaults to entity.chatId, otherwise to the current user. A
        // null config skips every filter below and reaches buildChatMsgTable, which then answers
        // false.
        var userId: Long =
            if (configTable != null && configTable!!.chatType == 2) {
                entity.chatId
            } else {
                App.instance.getUserInfo.id
            }
        //特殊处理-过滤机器人加群情况
        if (configTable != null && configTable.chatType == 2) {
            // In chatType 2, users for which isProhibitBot holds are dropped and the caller gets
            // false.
            val iSProhibitBot: Boolean = userId.isProhibitBot()
            if (iSProhibitBot) {
                //过滤
                onResponse(false)
                return
            }
        }
        // Scene 1 writes only an internal-line message, and only when the current user is not
        // among the config's users. It answers true without a call bubble.
        if (configTable != null && configTable.scenes == 1) {
            if (!App.instance.getUserInfo.id.isInUsers(configTable.users)) {
                buildInternalLineMsg(
                    entity.roomId, entity.operationId, entity.serverTime
                )
            }
            onResponse(true)
            return
        }
        // In scene 0 only bubble types 5, 6 and 7 continue; any other type is accepted silently
        // with true.
        if (configTable != null && configTable.scenes == 0) {
            if (entity.bubbleType != 5 && entity.bubbleType != 6 && entity.bubbleType != 7) {
                onResponse(true)
                return
            }
        }
        // Type 7 takes the subject from chatId and type 5 from operationId; other types keep the
        // default. For example, config chatType 1 with bubbleType 5 ends on entity.operationId.
        if (entity.bubbleType == 7) {//被邀请人加入
            userId = entity.chatId
        } else if (entity.bubbleType == 5) {//被邀请人加入
            userId = entity.operationId
        }
        Logger.log(imTag, "buildChatMsgTable--chatId:$userId")
        // A user missing from the local store ends the flow with false.
        UserCheckUtils.getInstance().fetchUserByLocal(userId) {
            Logger.log(IMTAG, "buildChatMsgTable--user：" + it)
            if (it == null) {
                onResponse(false)
                return@fetchUserByLocal
            } else {
                //耗时操作：tag:读取数据库
                buildChatMsgTable(onResponse, it, entity)
            }
        }
    }

    fun buildGroupJoinMsgs(
        index: Int, list: ArrayList<RoomJoinEntity>,
        serverTime: Long, onResponse: ((Boolean) -> Unit)?,
    ) {
        Logger.log(imTag, "buildChatMsgTables--群聊加入插入气泡")
        // Each entry is built as a bubbleType 7 message for VideoChatManager's current roomId,
        // stamped with App.instance.serverTime.
        if (index < list.size) {
            buildChatMsgForEntity(
                BuildChatMsgTableEntity(
                    VideoChatManager.instance().roomId,
                    7,
                    App.instance.getUserInfo.id, list[index].userId, false,
                    App.instance.serverTime
                )
            ) {
                // The next entry starts only inside the callback and regardless of its result, so
                // one failed entry does not stop the chain; the recursion goes one level deeper
                // for each entry.
                buildGroupJoinMsgs(index + 1, list, serverTime, onResponse)
                Logger.log(tag, "邀请加人，转发群聊视频卡片到单聊窗口中")
            }
        } else {
            // An empty list or the last index reports true at once; the callback may be null.
            onResponse?.invoke(true)
        }
    }

    /**
     * 插入会话至数据库
     * serverTime:服务器时间
     */
    fun buildInternalLineMsg(
        roomId: Long,
        operationId: Long,
        serverTime: Long,
    ) {
        var myUserId: Long = App.instance.getUserInfo.id
        Logger.log(imTag, "buildChatMsgTable--2")
        val callConfigTable = VideoChatManager.instance().findCallConfig(roomId)
        if (callConfigTable == null) {
            Logger.log(imTag, "buildChatMsgTable--2--callConfigTable")
            return
        }
        //过滤自己发的
        val operatorId = App.instance.getUserInfo.id
        // A room whose config operationId is the current user gets no internal-line message.
        if (callConfigTable.operationId == operatorId) {
            return
        }
        val remarkInternalLine = callConfigTable.remarkInternalLine
        val chatMsgTable = ChatMsgTable()
        // The other party is operationId both as chatId and as sender; the receiver is always the
        // current user.
        chatMsgTable.chatId = operationId
        chatMsgTable.message =
            ("[" + App.instance.baseContext.getString(R.string.internal_line_call) + "]")
        val imRemarkModel = ImRemarkModel()
        imRemarkModel.publicType = callConfigTable.chatType
        imRemarkModel.publicObjectId = roomId
        if (callConfigTable.chatType == 5) {
            imRemarkModel.publicTargetId = callConfigTable.chatId
        }
        imRemarkModel.publicOperatorId = callConfigTable.operationId
        // Stores the internal-line remark as JSON, or null when the config has none.
        imRemarkModel.publicObjectString =
            if (remarkInternalLine == null) null else remarkInternalLine.toJson()
        chatMsgTable.remark = imRemarkModel
        // Internal-line messages are always private (chatType 2), msgType 23, type 1.
        chatMsgTable.chatType = 2
        chatMsgTable.msgType = 23
        chatMsgTable.time = serverTime
        chatMsgTable.uniqueKey = App.instance.getUserInfo.createUniqueKey(chatMsgTable.time)
        chatMsgTable.type = 1
        chatMsgTable.from = operationId
        chatMsgTable.to = myUserId
        chatMsgTable.msgStatus = 2
        chatMsgTable.saveChatMsg()
    }

    /**
     *  按uniqueKey依次查询消息
     */
    fun loadMsgsByKeys(
        index: Int,
        chatMsgTableList: java.util.ArrayList<ChatMsgTable>,
        uniqueKeys: java.util.ArrayList<String>,
        onResponse: (Boolean) -> Unit,
    ) {
        // The fetch callback's Boolean is ignored, so a failed lookup still moves on to the next
        // key; results accumulate in chatMsgTableList in key order.
        if (index < uniqueKeys.size) {
            fetchChatMsgByKey(chatMsgTableList, uniqueKeys[index]) {
                loadMsgsByKeys(
                    index + 1, chatMsgTableList, uniqueKeys, onResponse
                )
            }
        } else {
            onResponse(true)
        }
    }

    /*
        * 更新会话时长
        * */
    fun updateCallDuration(
        roomId: Long,
        duration: Long,
        onResponse: (ArrayList<ChatMsgTable>?) -> Unit,
    ) {
        //从配置表取出uniqueKey
        //根据uniqueKey查询uMsgTable
        //根据uMsgTable去改值
        val uniqueKeys = VideoChatManager.instance().getSilentCommands(roomId)
        // A zero duration or no stored keys answers null and writes nothing.
        if (duration == 0L || uniqueKeys.isEmpty()) {
            onResponse(null)
        } else {
            val chatMsgTableList = ArrayList<ChatMsgTable>()
            loadMsgsByKeys(0, chatMsgTableList, uniqueKeys) {
                chatMsgTableList.let {
                    it.forEach {
                        // A message without a remark keeps no duration, but its pending fields are
                        // still cleared.
                        it.remark?.duration = duration
                        it.pendingType = 0
                        it.pendingCreateTime = 0
                    }
                    if (it.isNotEmpty()) {
                        // The whole list is written back in one insert; ChatMsgChangedEvent is
                        // posted only on success, but the caller receives the list on both paths.
                        roomIoMain({
                            ImDb.instance().chatMsgDao().insert(it)
                        }, {
                            EventBus.getDefault().post(ChatMsgChangedEvent())
                            onResponse(chatMsgTableList)
                        }, {
                            onResponse(chatMsgTableList)
                        })
                    } else {
                        // No matching messages answers an empty list rather than null.
                        onResponse(it)
                    }
                }
            }
        }
    }
}
