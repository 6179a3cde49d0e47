/*
 * Handles an incoming video call invitation packet and decides what to do with it. The decision
 * rests on three things: whether the user is already in another room, whether they are in the
 * invited list, and whether the sender is the caller of the current call. Every path that acts
 * builds or reuses a call config keyed by room id, then writes a chat message row through
 * buildChatMsgTable and hands that row to a callback. One branch only records the invite, with an
 * optional toast or restart of the call screen. The other goes through buildAndInvite and
 * launchStartVideo, which calls onInviteReceived on the main thread. One shared instance is
 * reached through getInstance.
 */
package com.pelnono.imbase.utils.im.kurento

import android.content.Context
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.ToastUtils
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.extensions.generateUniqueKey
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.extensions.saveMsg
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.getCallConfig
import com.pelnono.imbase.kurento.extensions.saveCallConfig
import com.pelnono.imbase.kurento.model.content.ImVideoChatInviteContent
import com.pelnono.imbase.kurento.model.dto.VisitorParam
import com.pelnono.imbase.kurento.model.entity.VideoChatInviteEntity
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频工具类(收到的通知视频会话)
 */
class VideoChatInviteUtil : BaseImSystemUtils() {

    private val tag = "IM消息"
    /**
     * Used only for the two branch-selection log lines in onInviteMessage.
     */
    private val debugTag = "IM消息123"

    /**
     * Routes one invite. If the user is free and invited, it goes to handleIfNotBlacklisted
     * without a restart. Otherwise a caller tie-break or handleWhenVideoBusy picks the path.
     */
    fun onInviteMessage(
        msg: Packet,
        message: ImSendMessage<ImVideoChatInviteContent>,
        offline: Boolean
    ) {
        // Server time of the packet, used later as the config time and the chat message time.
        val ukTime = msg.ukTime
        val content = message.content

        //roomId
        val contentId = message.contentId
        //邀请人
        val operationId: Long = message.operationId ?: 0L
        // Used both for the invited-list check and for the id tie-break with the inviter.
        val myUserId = App.instance.getUserInfo.id
        // A missing list becomes empty, so the user counts as not invited.
        val addUserList: ArrayList<Long> = content?.addUserIdList ?: arrayListOf()
        // Falls back to 0 when any link of the chain is null, which makes resolveChatType pick 2.
        val masterGroupId = content?.otherParam?.masterGroupId?.toLong() ?: 0L

        val callTitle = content?.otherParam?.callTitle ?: ""

        // Here chatType only feeds isSpecialCallerCase; the handlers recompute it from the
        // content.
        val chatType = resolveChatType(masterGroupId)

        Logger.debug(YhMessageManager.TAG, "515--roomId:$contentId===,callTitle:$callTitle")

        //是否在视频通话中
        val isVideoBusy = VideoChatManager.instance().isOtherRoom(contentId)
        //当前邀请的列表中，是否包括自己
        val isMyInAddUserIdList = containsUserId(addUserList, myUserId)

        // The title is stored before any branching, so it is kept even when the invite is later
        // dropped for a blacklisted inviter.
        GroupCheckUtils.instance.saveGroupTitle(contentId, callTitle)

        // Goes into this branch when the user is busy in another room or is not in the invited
        // list. The else branch is taken only when the user is free and invited.
        if (shouldHandleInvite(isVideoBusy, isMyInAddUserIdList)) {
            if (isSpecialCallerCase(chatType, operationId)) {
                // Tie-break on user ids. With myUserId 10 and operationId 20 the invite is handled
                // as busy without reopening; with myUserId 30 it is reprocessed with a restart of
                // the call screen.
                if (myUserId < operationId) {
                    handleWhenVideoBusy(isVideoBusy, content, offline, operationId, contentId, ukTime, false)
                } else {
                    Logger.debug(debugTag, "释放资源--release--operationId:$operationId, myUserId:$myUserId")
                    handleIfNotBlacklisted(operationId, content, contentId, offline, ukTime, true)
                }
            } else {
                // Passing true lets the callback in handleWhenVideoBusy reset the call and reopen
                // it when the sender is the current caller.
                handleWhenVideoBusy(isVideoBusy, content, offline, operationId, contentId, ukTime, true)
            }
        } else {
            Logger.debug(debugTag, "我在当前被邀请的人当中===")
            handleIfNotBlacklisted(operationId, content, contentId, offline, ukTime, false)
        }
    }

    /**
     * When this is true only because the user is not invited and not busy, handleWhenVideoBusy
     * later does nothing, because it acts only when isVideoBusy is set.
     */
    private fun shouldHandleInvite(isVideoBusy: Boolean, isMyInAddUserIdList: Boolean): Boolean {
        return isVideoBusy || !isMyInAddUserIdList
    }

    /**
     * Any nonzero master group id gives 5; 0 gives 2.
     */
    private fun resolveChatType(masterGroupId: Long): Int {
        return if (masterGroupId != 0L) 5 else 2
    }

    /**
     * For example, chatType 2 with operationId 20 gives 20, and chatType 5 with masterGroupId 300
     * gives 300.
     */
    private fun resolveChatId(chatType: Int, operationId: Long, masterGroupId: Long): Long {
        return if (chatType == 2) {
            operationId
        } else {
            masterGroupId
        }
    }

    /**
     * Compares against the caller id held by VideoChatManager; it is false for any chatType other
     * than 2.
     */
    private fun isSelfCallerOf(chatType: Int, userId: Long): Boolean {
        return chatType == 2 && userId == VideoChatManager.instance().callerId
    }

    // 只看第一个匹配的成员的状态
    private fun isUserInCallActive(userId: Long): Boolean {
        // When no remote view matches, the status is null and the result is false.
        return VideoChatManager.instance().remoteViews.firstOrNull { it.userId == userId }?.status == 1
    }

    /**
     * 判断当前收到的通知视频是否是当前正在通话中的人的视频
     */
    private fun isSpecialCallerCase(chatType: Int, operationId: Long): Boolean =
        chatType == 2
                && !VideoChatManager.instance().isCaller
                && operationId == VideoChatManager.instance().callerId
                && !isUserInCallActive(operationId)


    /**
     * 处理通话请求
     *
     * @param content           通话内容
     * @param offline           是否离线消息
     * @param isRestartActivity 是否重新开启视频页
     */
    private fun handleContent(
        content: ImVideoChatInviteContent?,
        operationId: Long,
        contentId: Long,
        offline: Boolean,
        ukTime: Long,
        isRestartActivity: Boolean
    ) {
        // Every field is read with a null fallback, so a null content still yields a config. The
        // type falls back to 10001, the same as in handleWhenVideoBusy.
        val type = content?.type ?: 10001
        //通话中人员
        val userList: ArrayList<RoomJoinEntity>? = content?.userList
        val masterGroupId = content?.otherParam?.masterGroupId?.toLong() ?: 0L
        val scenes = content?.scenes ?: 0
        //创建人id
        val createUserId = content?.otherParam?.createUserId

        //是否允许邀请
        val ableInvite = content?.ableInvite ?: false
        //开启关闭视频
        var turnOffVideo = content?.turnOffVideo ?: false
        //不发聊天消息
        var noSendMsg = content?.noSendMsg ?: false

        // A roomNum of 0 is treated as absent; only nonzero values overwrite the config.
        val roomNum = content?.otherParam?.roomNum ?: 0
        //是否需要审批
        val hasApprovalList: Boolean = content?.hasApprovalList ?: false

        val remark: VisitorParam? = content?.otherParam?.remark
        val remarkInternalLine = content?.otherParam?.remarkInternalLine
        //邀请发起方id
        val userId: Long = content?.userId ?: 0L

        //拨号标题
        val callTitle = content?.otherParam?.callTitle ?: ""
        //设置成员视频状态
        applyVideoStatus(userList, type)

        // This is a var because the existing-config branch sets it to 5 before it is passed to
        // buildAndInvite.
        var chatType = resolveChatType(masterGroupId)

        // Looking up the room id decides between creating a fresh config and updating the stored
        // one.
        val config = VideoChatManager.instance().findCallConfig(contentId)

        Logger.debug(tag, "515--config:$config")

        if (config == null) {
            val chatId = resolveChatId(chatType, operationId, masterGroupId)

            // The chat id comes from resolveChatType and resolveChatId: the inviter for chatType
            // 2, the master group otherwise.
            val callConfig =
                CallConfigTable().create(contentId, chatId, chatType, operationId, type, ukTime, scenes)
            callConfig.createUserId = createUserId
            callConfig.offlineMsg = offline

            callConfig.remarkInternalLine = remarkInternalLine
            callConfig.callTitle = callTitle

            // New configs start with isStartActivity false; whether a screen opens is decided
            // later in launchStartVideo.
            callConfig.isStartActivity = false

            callConfig.ableInvite = ableInvite
            callConfig.turnOffVideo = turnOffVideo
            callConfig.noSendMsg = noSendMsg


            if (roomNum != 0) {
                callConfig.roomNum = roomNum
            }
            callConfig.hasApprovalList = hasApprovalList


            // The config keeps the same list instance. The identity check in
            // createOrSaveCallConfig relies on this, so the entries are not appended a second
            // time.
            userList?.let {
                callConfig.users = userList
            }

            // isVideoBusy is false here. An online or restarting invite therefore goes to
            // VideoChatManager, and an offline non-restart one is saved locally.
            createOrSaveCallConfig(offline, callConfig, userList, false, isRestartActivity)
        } else {
            //有主群组id时更新已有配置，并按群组通话处理
            if (masterGroupId != 0L) {
                // If a config exists and there is no master group id, nothing in the config
                // changes; only the message and popup step below runs.
                Logger.debug(tag, "515--masterGroupId:$masterGroupId")
                if (!userList.isNullOrEmpty()) {
                    config.users = userList
                }
                config.scenes = scenes
                config.createUserId = createUserId

                config.isStartActivity = false

                config.ableInvite = ableInvite
                config.turnOffVideo = turnOffVideo
                config.noSendMsg = noSendMsg

                if (roomNum != 0) {
                    config.roomNum = roomNum
                }
                config.hasApprovalList = hasApprovalList

                // After this line any non-null list, even an empty one, becomes the config's
                // users.
                userList?.let {
                    config.users = userList
                }

                config.remarkInternalLine = remarkInternalLine
                config.callTitle = callTitle

                //保存配置
                saveConfig(offline, config)

                // Passed on to buildAndInvite together with the updated config.
                chatType = 5
            }
        }

        Logger.debug(tag, "list:${userList?.size}")
        // A null user list skips both the chat message and the popup.
        userList?.let {
            buildAndInvite(
                VideoChatInviteEntity(offline, masterGroupId, operationId, contentId, it, type, ukTime, false),
                chatType,
                offline,
                scenes,
                remark,
                userId,
                isRestartActivity
            )
        }
    }

    /**
     * 如果邀请者被自己拉黑，操作无效
     */
    private fun handleIfNotBlacklisted(
        operationId: Long,
        content: ImVideoChatInviteContent?,
        contentId: Long,
        offline: Boolean,
        ukTime: Long,
        isRestartActivity: Boolean
    ) {
        // Looks up the local relation row for the inviter.
        val userRelation = ImDb.instance().userRelation().queryEntity(operationId)
        // A missing relation compares as not blacklisted, so the invite is processed.
        if (userRelation?.roleType == RoleType.BLACKLIST.type) {
            Logger.debug(tag, "如果邀请者被自己拉黑，return")
        } else {
            Logger.debug(tag, "check====1")
            handleContent(
                content,
                operationId,
                contentId,
                offline,
                ukTime,
                isRestartActivity
            )
        }
    }

    /**
     * @param isToStartActivity true:开启新的videoActivity
     */
    private fun handleWhenVideoBusy(
        isVideoBusy: Boolean,
        content: ImVideoChatInviteContent?,
        offline: Boolean,
        operationId: Long,
        contentId: Long,
        ukTime: Long,
        isToStartActivity: Boolean
    ) {
        // The whole body is gated on the busy flag; a user who is not busy gets no effect from
        // this call.
        if (isVideoBusy) { //判断是否占线
            Logger.debug(tag, "515--判断是否占线 515通知视频发起者也会收到，判断视频占线需要过滤")
            val type = content?.type ?: 10001
            //通话中人员
            val inViteUserList: ArrayList<RoomJoinEntity> = content?.userList ?: ArrayList()
            val masterGroupId = content?.otherParam?.masterGroupId?.toLong() ?: 0L
            val scenes = content?.scenes ?: 0

            //邀请发起方id
            val userId: Long = content?.userId ?: 0L

            //创建人id
            val createUserId = content?.otherParam?.createUserId

            //是否允许邀请
            val ableInvite = content?.ableInvite ?: false

            //开启关闭视频
            var turnOffVideo = content?.turnOffVideo ?: false

            //不发聊天消息
            var noSendMsg = content?.noSendMsg ?: false

            val roomNum = content?.otherParam?.roomNum ?: 0
            //是否需要审批
            val hasApprovalList: Boolean = content?.hasApprovalList ?: false

            //设置成员视频状态
            applyVideoStatus(inViteUserList, type)

            //拨号标题
            val callTitle = content?.otherParam?.callTitle ?: ""
            val remarkInternalLine = content?.otherParam?.remarkInternalLine

            val inviteRemark: VisitorParam? = content?.otherParam?.remark
            val chatType = resolveChatType(masterGroupId)

            // A config is created only when none exists; an existing config is left as it is on
            // this path.
            val config = VideoChatManager.instance().findCallConfig(contentId)
            Logger.debug(tag, "515--config:$config")

            if (config == null) {
                val chatId = resolveChatId(chatType, operationId, masterGroupId)
                val callConfig =
                    CallConfigTable().create(contentId, chatId, chatType, operationId, type, ukTime, scenes)

                callConfig.createUserId = createUserId
                callConfig.offlineMsg = offline

                callConfig.remarkInternalLine = remarkInternalLine
                callConfig.callTitle = callTitle

                callConfig.ableInvite = ableInvite
                callConfig.turnOffVideo = turnOffVideo
                callConfig.noSendMsg = noSendMsg

                if (roomNum != 0) {
                    callConfig.roomNum = roomNum
                }

                callConfig.hasApprovalList = hasApprovalList

                // isVideoBusy is true and restart is false, so this always takes the local-save
                // branch, and the invite list is appended to the config users.
                createOrSaveCallConfig(offline, callConfig, inViteUserList, isVideoBusy, false)
            }

            // For scenes 1 only an internal line card is written, with no chat message row; a
            // toast follows when online.
            if (scenes == 1) {
                Logger.debug(tag, "内线通话->接收方未接通，插入内线通话卡片")
                saveInternalLineMsg(contentId, operationId, offline, ukTime)
            } else {
                // The entity is created with isInsert true, so saveVisitorApplyMsg stores visitor
                // messages for every nonzero scenes value, not just 2.
                buildChatMsgTable(
                    VideoChatInviteEntity(offline, masterGroupId, operationId, contentId, inViteUserList, type, ukTime, true),
                    scenes,
                    inviteRemark,
                    userId
                ) { table ->
                    //如果是正在通话中的人，再次呼叫自己，关闭当前会话，以弹出新的通话邀请
                    Logger.debug(
                        tag,
                        "如果是正在通话中的人，再次呼叫自己，关闭当前会话，以弹出新的通话邀请==isSpecialDeal:${
                            isSelfCallerOf(
                                chatType,
                                userId
                            )
                        }"
                    )
                    // The current call is dropped and the invite popped up only when this route
                    // allowed a restart and the inviter from the content is the caller of a
                    // chatType 2 call.
                    if (isToStartActivity && isSelfCallerOf(chatType, userId)) {
                        Logger.debug(tag, "关闭当前页,弹窗视频窗口")
                        VideoChatManager.instance().resetCall(false)
                        VideoChatManager.instance()
                            .onInviteReceived(operationId, contentId, chatType, inViteUserList, type, scenes, table)


                    } else if (!offline) {
                        Logger.debug(tag, "需要在主线程toast，否则吐司失败")
                        showNewCallToast()
                    }
                }
            }
        }
    }

    /**
     * @param myUserId 当前app用户id
     * @param addUserIdList 需要拉的人员id集合
     */
    private fun containsUserId(addUserIdList: ArrayList<Long>, myUserId: Long): Boolean =
        addUserIdList.any { it == myUserId }

    /**
     * 本地保存房间配置
     *
     * @param callConfig callConfig
     */
    @Synchronized
    private fun saveCallConfigLocal(callConfig: CallConfigTable) {
        // Reads the persisted map and puts the config under its room id, replacing any earlier
        // entry for that room. It then writes the map back and hands the whole map to
        // VideoChatManager so memory and storage match. @Synchronized keeps this read-modify-write
        // serialized on the shared instance.
        val caCallConfig = getCallConfig()
        caCallConfig.map[callConfig.roomId] = callConfig
        caCallConfig.saveCallConfig()
        VideoChatManager.instance().setCallConfigMap(caCallConfig.map)
    }

    /**
     * Either hands the config and member list to VideoChatManager or stores it locally with
     * isStartActivity cleared.
     */
    private fun createOrSaveCallConfig(
        offline: Boolean,
        callConfig: CallConfigTable,
        list: ArrayList<RoomJoinEntity>?,
        isVideoBusy: Boolean = false,
        isRestartActivity: Boolean = false
    ) {
        // Parsed as (online and not busy) or restart. Offline without restart saves locally;
        // offline with restart still goes to VideoChatManager.
        if (!offline && !isVideoBusy || isRestartActivity) {
            VideoChatManager.instance().createCallConfigByInvitee(callConfig, list)
            Logger.debug(tag, "515--createCallConfigByInvitee")
        } else {
            // The identity check skips lists already set as users (as handleContent does);
            // otherwise every member would be added twice.
            if (!list.isNullOrEmpty() && callConfig.users !== list) {
                callConfig.users.addAll(list)
            }
            callConfig.isStartActivity = false
            saveCallConfigLocal(callConfig)
            Logger.debug(
                YhMessageManager.TAG,
                "515--offlineSaveConfig,callConfig.isStartActivity:${callConfig.isStartActivity}"
            )
        }
    }

    /**
     * Offline updates go straight to storage; online ones go through VideoChatManager.
     */
    private fun saveConfig(offline: Boolean, config: CallConfigTable) {
        if (offline) {
            saveCallConfigLocal(config)
        } else {
            VideoChatManager.instance().updateCallConfig(config)
        }
    }

    /**
     * Writes the internal line card for the room and shows the new-call toast only when online.
     */
    private fun saveInternalLineMsg(groupId: Long, operationId: Long, offline: Boolean, serverTime: Long) {
        VideoChatMsgTableUtil.instance().buildInternalLineMsg(groupId, operationId, serverTime)
        if (!offline) {
            showNewCallToast()
        }
    }

    private fun saveChatMsg(chatMsgTable: ChatMsgTable) {
        saveMsg(chatMsgTable)
    }

    /**
     * The remark is attached only when the invite carries one. The row is stored only for scenes 2
     * or an inserting entity; otherwise it is built but only returned through onResponse.
     */
    private fun saveVisitorApplyMsg(
        inviteRemark: VisitorParam?,
        remarkModel: ImRemarkModel,
        chatMsgTable: ChatMsgTable,
        context: Context,
        scenes: Int,
        entity: VideoChatInviteEntity
    ) {
        if (inviteRemark != null) {
            remarkModel.publicObjectString = inviteRemark.toJson()
            chatMsgTable.remark = remarkModel
        }
        chatMsgTable.msgType = 919
        chatMsgTable.message = context.getString(R.string.visitor_apply_text)
        if (scenes == 2 || entity.isInsert) {
            saveMsg(chatMsgTable)
        }
    }

    /**
     * 构建通话消息，scenes为1时插入内线通话卡片并回调null
     */
    private fun buildChatMsgTable(
        entity: VideoChatInviteEntity,
        scenes: Int,
        inviteRemark: VisitorParam?,
        userId: Long,
        onResponse: (ChatMsgTable?) -> Unit
    ) {
        // For scenes 1 it writes an internal line card and calls back with null. For other scenes
        // it builds a message row from the entity and the stored config, saves it or not, and
        // calls back with it.
        val chatType = resolveChatType(entity.masterGroupId)
        if (scenes == 1) {
            VideoChatMsgTableUtil.instance().buildInternalLineMsg(entity.groupId, entity.operationId, entity.serverTime)
            onResponse(null)
            return
        }
        // The config may be null. The message text then falls back to an empty string, and
        // callType.toString() gives the text "null".
        val config = VideoChatManager.instance().findCallConfig(entity.groupId)
        Logger.debug(tag, "buildChatMsgTable--我发起视频通话")
        val myUserInfo = App.instance.getUserInfo
        val context = App.instance.applicationContext
        val chatMsgTable = ChatMsgTable()
        chatMsgTable.roomJoinEntities = entity.list as ArrayList<RoomJoinEntity>
        chatMsgTable.briefGroupType = entity.type
        // The entity's chatType is overwritten from its master group id, not taken from the
        // caller.
        entity.chatType = chatType
        val chatId = resolveChatId(entity.chatType, entity.operationId, entity.masterGroupId)
        // The rest of the work, including onResponse, runs inside this lookup callback; the
        // fetched user is only logged.
        UserCheckUtils.getInstance().fetchUserByLocal(entity.operationId) { user ->
            Logger.info(tag, "buildChatMsgTable--it:$user")
            chatMsgTable.from = entity.operationId
            chatMsgTable.to = myUserInfo.id
            chatMsgTable.type = 1
            chatMsgTable.chatType = 2
            chatMsgTable.time = entity.serverTime
            // The key is derived from the current user and the message time. It is also stored per
            // room id through saveCallUniqueKey.
            chatMsgTable.uniqueKey = generateUniqueKey(App.instance.getUserInfo, chatMsgTable.time)
            VideoChatManager.instance().saveCallUniqueKey(entity.groupId, chatMsgTable.uniqueKey)
            chatMsgTable.msgStatus = 2
            val remarkModel = ImRemarkModel()
            remarkModel.publicType = chatType
            remarkModel.publicObjectId = entity.groupId
            // For chatType 2 the operator is the inviter from the content; otherwise it is the
            // config creator, or null without a config.
            remarkModel.publicOperatorId = if (chatType == 2) userId else config?.createUserId
            remarkModel.publicTargetId = entity.masterGroupId
            remarkModel.publicObjectString = config?.callType.toString()
            // Any nonzero scenes value produces the visitor-apply message; the operator is forced
            // to the content's user id.
            if (scenes != 0) {
                chatMsgTable.chatId = entity.operationId
                remarkModel.publicOperatorId = userId
                saveVisitorApplyMsg(inviteRemark, remarkModel, chatMsgTable, context, scenes, entity)
            } else {
                // resolveChatId returns operationId for chatType 2, so both branches set chatId to
                // entity.operationId.
                chatMsgTable.chatId = if (chatType == 2) chatId else entity.operationId
                chatMsgTable.msgType = 22
                chatMsgTable.message = config?.callTitle ?: ""
                chatMsgTable.remark = remarkModel
                saveChatMsg(chatMsgTable)
            }
            Logger.info(tag, "buildChatMsgTable：${chatMsgTable.toJson()}")
            onResponse(chatMsgTable)
        }
    }

    private fun buildAndInvite(
        chatVideoMsgEntity: VideoChatInviteEntity,
        chatType: Int,
        offline: Boolean,
        scenes: Int,
        inviteRemark: VisitorParam?,
        userId: Long,
        isRestartActivity: Boolean
    ) {
        // Rebuilds the entity with the given offline flag and isInsert false. Visitor messages are
        // therefore saved only for scenes 2 on this path.
        buildChatMsgTable(
            VideoChatInviteEntity(offline, chatVideoMsgEntity.masterGroupId, chatVideoMsgEntity.operationId, chatVideoMsgEntity.groupId, chatVideoMsgEntity.list, chatVideoMsgEntity.type, chatVideoMsgEntity.serverTime, false),
            scenes,
            inviteRemark,
            userId
        ) { table ->
            Logger.debug(tag, "=弹窗视频窗口==toVideoCall")
            // The table may be null when scenes is 1; it is passed through unchanged.
            launchStartVideo(offline, chatType, chatVideoMsgEntity, scenes, table, isRestartActivity)
        }
    }

    /**
     * 收到邀请视频，弹出视频窗口
     *
     * @param isRestartActivity true代表重新开启页面
     */
    private fun launchStartVideo(
        offline: Boolean,
        chatType: Int,
        entity: VideoChatInviteEntity,
        scenes: Int,
        chatMsg: ChatMsgTable?,
        isRestartActivity: Boolean
    ) {
        // Runs in the app coroutine scope on a background dispatcher, so the checks below do not
        // block the caller.
        appScope().launch(Dispatchers.Default) {
            Logger.debug(
                tag,
                "=弹窗视频窗口==entity.groupId:${entity.groupId}, isRestartActivity:$isRestartActivity, isCanStartActivity(offline):${
                    canStartActivity(
                        offline
                    )
                }, offline:$offline, isVideoStartAlready:${VideoChatManager.instance().isVideoActivityRunning}"
            )
            // The gates apply only when there is no restart; a restart always reaches
            // onInviteReceived.
            if (!isRestartActivity) {
                // Offline invites, and invites arriving while a video screen is already running,
                // stop here.
                if (!canStartActivity(offline)) {
                    return@launch
                }
                // Invites from an assistant user never open the call screen.
                if (isAssistantUser(entity.operationId)) {
                    return@launch
                }
                val alertConfig = MsgLogUtils.instance().alertConfig
                // Continues when no alert config is loaded or its NewAlert flag is set; otherwise
                // it stops.
                if (alertConfig == null || alertConfig.NewAlert) {
                } else {
                    return@launch
                }
            }

            // A nonzero master group id forces 5, matching resolveChatType.
            var chatTypeFlush = chatType
            if (entity.masterGroupId != 0L) {
                chatTypeFlush = 5
            }
            Logger.info(tag, "if (scenes != ScenesApplication.ScenesDeviceService) {")
            Logger.info(tag, "弹窗视频窗口toVideoCall=====")
            // On a restart the current call is reset before the new invite is shown.
            if (isRestartActivity) {
                VideoChatManager.instance().resetCall(false)
            }

            // onInviteReceived is called on the main thread.
            withContext(Dispatchers.Main) {
                VideoChatManager.instance()
                    .onInviteReceived(entity.operationId, entity.groupId, chatTypeFlush, entity.list, entity.type, scenes, chatMsg)
            }
        }
    }

    /**
     * True only when online and no video screen is running.
     */
    private fun canStartActivity(offline: Boolean): Boolean =
        !offline && !VideoChatManager.instance().isVideoActivityRunning

    private fun showNewCallToast() {
        ToastUtils.success(R.string.you_have_a_new_call_invitation)
    }

    /**
     * Every member gets the same status, derived from the call type. The entities are changed in
     * place, so the config and the message row see the new status.
     */
    private fun applyVideoStatus(inViteUserList: ArrayList<RoomJoinEntity>?, type: Int) {
        inViteUserList?.let {
            for (user in it) {
                user.videoStatus = VideoChatManager.instance().getVideoStatus(type)
            }
        }
    }

    companion object {
        /**
         * JVM class initialization of InstanceHolder creates the instance once, on first access.
         */
        private val sharedInstance = InstanceHolder.holder

        fun getInstance(): VideoChatInviteUtil = sharedInstance
    }

    private object InstanceHolder {
        val holder = VideoChatInviteUtil()
    }
}
