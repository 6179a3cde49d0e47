/*
 * Drives temporary-group video calls over VideoChatApi: creating a room from a one-to-one or group
 * chat, joining, inviting, and managing members, hands and settings during a call. setRoomConfig
 * and startChat only store values. createRoomForChat reads them when it builds the create request.
 * On success, handleCreatedRoom and startCallCoroutine save the call config, push the room
 * settings into VideoChatManager and open VideoChatActivity. Every other public method wraps one
 * API call registered through add(): results go to a LiveData or are only logged, and errors
 * mostly become toasts. Stored settings therefore only take effect if setRoomConfig runs before
 * createRoomForChat or createRoom.
 */
package com.pelnono.imbase.viewmodel.video

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.pelnono.imbase.api.VideoChatApi
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.CallBusyGuard
import com.pelnono.imbase.kurento.extensions.JoinRoomExtensions
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.HandlerRaiseHandParam
import com.pelnono.imbase.kurento.model.dto.JoinBriefGroupParam
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.dto.RemoveParam
import com.pelnono.imbase.kurento.model.dto.SetManageDao
import com.pelnono.imbase.kurento.model.dto.StatusDto
import com.pelnono.imbase.kurento.model.dto.UpdateUsersParam
import com.pelnono.imbase.kurento.model.entity.BriefGroupUserEntity
import com.pelnono.imbase.kurento.model.entity.CreateRoomEntity
import com.pelnono.imbase.kurento.model.entity.ExitRoomEntity
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.kurento.model.entity.JoinRoomEntity
import com.pelnono.imbase.kurento.model.entity.PublishMediaEntity
import com.pelnono.imbase.kurento.utils.ConfirmDialogUtils
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

/**
 * 类描述：音视频------聊天列表 对话框（带聊天信息直接创建和加入临时群）+邀请列表
 */
open class VideoChatBaseViewModel : BaseViewModel() {

    /**
     * Holds the peer user id when chatType is 2, otherwise the chat group id. buildCreateGroupDao
     * sends it as masterGroupId for group chats, and startCallCoroutine passes it into the call
     * config and VideoChatActivity.
     */
    var chatId: Long = 0// 单聊对方id，群聊群id
    /**
     * Set only by startChat, together with chatAvatar. Used only as the nickname and avatar of the
     * single invitee when a one-to-one chat starts a room.
     */
    private var chatName: String? = null// 聊天标题
    private var chatAvatar: String? = null// 聊天头像
    /**
     * 0 means no number was chosen, and buildCreateGroupDao only copies a non-zero value. These
     * five settings change only through setRoomConfig and are read when the create request is
     * built and again in startCallCoroutine.
     */
    var roomNum = 0 // 新建临时群是否指定号码
        private set
    var password: String? = null // 新建临时群是否存在密码
        private set
    var ableInvite = false // 新建临时群时 是否允许成員可邀请成员
        private set
    var noSendMsg = false // 新建临时群时 是否禁止成員发言
        private set
    var turnOffVideo = false // 新建临时群时 是否关闭成员视频
        private set

    val chatIdLiveData = MutableLiveData<Long>()

    // 退出房间
    val exitRoomLiveData = MutableLiveData<ExitRoomEntity>()

    private val voidLiveData = MutableLiveData<Void>()

    val roomJoinListLiveData = MutableLiveData<ArrayList<RoomJoinEntity>>()

    // 加入临时群
    val joinRoomLiveData = MutableLiveData<JoinRoomEntity>()

    private val publishMediaLiveData = MutableLiveData<PublishMediaEntity>()

    private val messageLiveData = MutableLiveData<String>()

    // 修改音视频状态
    private val statusLiveData = MutableLiveData<Void>()

    // 移出
    val removeUserLiveData = MutableLiveData<Void>()

    // 分配的房间号码
    val roomNumLiveData = MutableLiveData<Int>()

    // 更新通话配置
    val updateConfigLiveData = MutableLiveData<Boolean>()

    // 通话中举手用户
    val raisedHandsLiveData = MutableLiveData<List<Long>>()

    // 处理举手
    val raiseHandLiveData = MutableLiveData<Boolean>()

    // 群成员简洁信息
    val briefUsersLiveData = MutableLiveData<ArrayList<BriefGroupUserEntity>>()

    private val publishTag = "VideoChatActivity推流"
    private val pullTag = "VideoChatActivity拉流"
    private val chatTag = "ChatActivityTag"
    /**
     * 2 selects the one-to-one branch in createRoomForChat; startChat overwrites it per call.
     */
    open var chatType = 2
    /**
     * Sent as the create request's type and passed into the call config and
     * VideoChatActivity.start; subclasses may override it.
     */
    open val groupType = 10001 // 群类型
    private val imLogTag = "IM消息123"

    /**
     * Builds one RoomJoinEntity per invited user with status 0 and role 0, the current server
     * time, the current user as inviter, and the video status that VideoChatManager derives from
     * its current call type. inviteUsers uses the result after a successful invite to build join
     * messages.
     */
    private fun toRoomJoinEntities(addPersonList: ArrayList<ImGroupUser>): ArrayList<RoomJoinEntity> {
        val entities = arrayListOf<RoomJoinEntity>()

        addPersonList.forEach {
            val roomJoinEntity = RoomJoinEntity()
            roomJoinEntity.userId = it.userId
            roomJoinEntity.status = 0
            roomJoinEntity.addTime = App.instance.serverTime
            roomJoinEntity.role = 0
            roomJoinEntity.inviterUserId = App.instance.getUserInfo.id
            roomJoinEntity.videoStatus =
                VideoChatManager.instance().getVideoStatus(VideoChatManager.instance().callType)
            entities.add(roomJoinEntity)
        }

        return entities
    }

    /**
     * Runs after a successful create. It records the room id as the manager's group id and caches
     * the room title before deciding how to open the call page.
     */
    private fun handleCreatedRoom(entity: CreateRoomEntity) {
        val roomId = entity.id
        VideoChatManager.instance().setGroupId(roomId)
        // Captured before anything is closed, so it reflects whether a call page was open when the
        // create result arrived.
        val isActivityExist = VideoChatManager.instance().isVideoActivityRunning
        GroupCheckUtils.instance.saveGroupTitle(roomId, entity.name)
        Logger.log(imLogTag, "observerCreateRoom----创建临时群回调------roomId：$roomId,isActivityExist:$isActivityExist,isVideo:${VideoChatManager.instance().isVideoEnabled()}")
        // 关掉视频聊天页面
        if (isActivityExist) {
            // Handler() binds to the calling thread's looper. After 1000 ms it finishes the
            // existing call page first and only then starts the new call, so two call pages are
            // not left open together.
            Handler().postDelayed({
                VideoChatManager.instance().finishSelf()
                startCallCoroutine(entity)
                Logger.log(
                    imLogTag,
                    "observerCreateRoom--2---finishSelf===延迟1000ms关闭当前页面======="
                )
            }, 1000)
        } else {
            startCallCoroutine(entity)
        }
    }

    /**
     * Order matters: the call config keyed by roomId is saved first, then the room settings, then
     * isCaller is set, and only after that is VideoChatActivity started, which can then find all
     * of it. A null room name becomes an empty title.
     */
    private fun startCallCoroutine(entity: CreateRoomEntity) {
        val roomId = entity.id
        val callTitle = entity.name ?: ""

        appScope().launch(Dispatchers.Main) {
            VideoChatManager.instance().saveCallConfig(
                CallConfigTable().create(roomId, this@VideoChatBaseViewModel.chatId, chatType, this@VideoChatBaseViewModel.chatId, groupType)
                    .apply { this.callTitle = callTitle }
            )

            // Copies the stored setRoomConfig values into the manager, including the plain
            // password, which is separate from the encrypted copy sent in the create request.
            VideoChatManager.instance().setRoomConfig(
                roomId,
                roomNum,
                ableInvite,
                noSendMsg,
                turnOffVideo,
                password
            )

            VideoChatManager.instance().isCaller = true
            // With no top activity the call page is not started, but the coroutine still
            // completes.
            AppManager.instance().topActivity()?.let {
                Logger.log(imLogTag, "startActivity====roomId:$roomId, isVideo:${VideoChatManager.instance().isVideoEnabled()}")
                VideoChatActivity.start(
                    it,
                    roomId,
                    this@VideoChatBaseViewModel.chatId,
                    chatType, groupType,
                    App.instance.getUserInfo.id
                )
            }
            // Finishes whatever AppManager reports as the top activity at this moment; if there is
            // none, nothing happens.
            AppManager.instance().topActivity()?.finish()
        }
    }

    /**
     * 获取通话中举手的用户。
     * @param groupId Long
     */
    fun fetchRaisedHands(groupId: Long) {
        // On success, the list of user ids replaces raisedHandsLiveData; on failure, only a toast
        // is shown.
        add(
            VideoChatApi.getRaiseHands(App.instance.getUserInfo.key, groupId)
                .io_main()
                .subscribeBy({ raisedHandsLiveData.value = it }, { ToastUtils.error(it) })
        )
    }

    /**
     * 处理举手发言。
     * @param groupId Long
     * @param param HandlerRaiseHandParam
     */
    fun handleRaiseHand(groupId: Long, param: HandlerRaiseHandParam) {
        // On success, the Boolean result is posted to raiseHandLiveData; on failure, only a toast
        // is shown.
        add(
            VideoChatApi.handleRaiseHand(App.instance.getUserInfo.key, groupId, param.getBody())
                .io_main()
                .subscribeBy({ raiseHandLiveData.value = it }, { ToastUtils.error(it) })
        )
    }

    // 新建临时群的房间配置
    fun setRoomConfig(
        roomNum: Int,
        password: String?,
        ableInvite: Boolean,
        turnOffVideo: Boolean,
        noSendMsg: Boolean
    ) {
        // Only stores the values. Nothing is sent until buildCreateGroupDao reads them. The
        // parameter order puts turnOffVideo before noSendMsg, unlike the field order.
        this.roomNum = roomNum
        this.password = password
        this.ableInvite = ableInvite
        this.noSendMsg = noSendMsg
        this.turnOffVideo = turnOffVideo
        // The password is printed as-is only when it is null or empty; otherwise the log shows
        // asterisks.
        Logger.log(
            imLogTag,
            "roomNum:$roomNum, password:${if (password.isNullOrEmpty()) password else "******"}, ableInvite:$ableInvite, noSendMsg:$noSendMsg, turnOffVideo:$turnOffVideo"
        )
    }

    /**
     * 直接加入临时群
     * @param groupId Long 房间key
     * @param param JoinBriefGroupParam 个人信息，即参数
     * @param scenes Int 传入当前的界面
     * @param isShowDialog Boolean 是否显示dialog
     */
    fun joinRoom(
        groupId: Long = 0,
        param: JoinBriefGroupParam,
        scenes: Int = 0,
        isShowDialog: Boolean = true
    ) {
        add(
            VideoChatApi
                .joinRoom(
                    App.instance.getUserInfo.key,
                    groupId,
                    scenes,
                    param.getBody()
                )
                .io_main()
                .subscribeBy({
                    Logger.log(imLogTag, "加入临时群--成功")
                    // May be null when no config was saved for this groupId. It is passed through
                    // as is, whereas inviteUsers stops in that case.
                    val config = VideoChatManager.instance().getCallConfig(groupId)
                    // Saves the joined users from the response, using an empty list when the
                    // response or its user list is null.
                    JoinRoomExtensions.saveJoinRoomUsers(
                        it,
                        config,
                        it?.groupUsers ?: arrayListOf()
                    )
                    // The manager is told the call is connected before joinRoomLiveData observers
                    // run.
                    VideoChatManager.instance().onConnected()
                    joinRoomLiveData.value = it
                }, { message ->
                    Logger.log(imLogTag, "加入临时群--失败$message")
                    // 直接加入临时群，统一提示
                    ToastUtils.error(message)
                }, { code ->
                    Logger.log(imLogTag, "加入临时群--失败code:$code")
                }, {
                    // Only this error branch finishes the call page. A message error shows a toast
                    // and a code error is only logged, and both leave the page open.
                    Logger.log(imLogTag, "加入临时群--失败:${it.toJson()}")
                    VideoChatManager.instance().finishSelf()
                    it.message?.let { message -> ToastUtils.error(message) }
                },
                    isShowDialog = isShowDialog
                )
        )
    }

    /**
     * 获取群成员简洁信息。
     * @param groupId Long
     */
    fun fetchBriefGroupUsers(groupId: Long) {
        // On success, the list replaces briefUsersLiveData; on failure, a toast is shown.
        add(
            VideoChatApi.listBriefGroupUsers(App.instance.getUserInfo.key, groupId)
                .io_main()
                .subscribeBy({ briefUsersLiveData.value = it }, { ToastUtils.error(it) })
        )
    }

    /**
     * 举手发言。
     * @param groupId Long
     */
    fun raiseHand(groupId: Long) {
        // Success is only logged; no LiveData is updated, so the caller learns nothing back.
        Logger.log(pullTag, "举手发言")
        add(
            VideoChatApi.raiseHand(App.instance.getUserInfo.key, groupId)
                .io_main()
                .subscribeBy({ Logger.log(pullTag, "举手发言====成功") }, { message ->
                    ToastUtils.error(message)
                    Logger.log(pullTag, "举手发言====失败")
                })
        )
    }

    /**
     * 移除视频聊天中的成员。
     * @param groupId Long
     * @param param RemoveParam
     */
    fun removeUser(groupId: Long, param: RemoveParam) {
        // On success, the (Void) result is posted to removeUserLiveData so observers can react;
        // failure shows a toast.
        Logger.log(pullTag, "修改音视频状态")
        add(
            VideoChatApi.remove(
                App.instance.getUserInfo.key,
                groupId,
                param.getBody()
            ).io_main()
                .subscribeBy({
                    Logger.log(pullTag, "移出视频聊天====成功")
                    removeUserLiveData.value = it
                }, { message ->
                    ToastUtils.error(message)
                    Logger.log(pullTag, "移出视频聊天====失败")
                })
        )
    }

    /**
     * 设置成员管理。
     * @param groupId Long
     * @param param SetManageDao
     */
    fun setManage(groupId: Long, param: SetManageDao) {
        // Success is ignored; only failures surface, as a toast.
        val body = param.getBody()
        add(
            VideoChatApi.setManage(App.instance.getUserInfo.key, groupId, body)
                .io_main()
                .subscribeBy({}, { ToastUtils.error(it) })
        )
    }

    fun changeStatus(param: StatusDto) {
        Logger.log(pullTag, "修改音视频状态")
        // Failures are only logged, with no toast. Success posts to a private LiveData.
        add(
            VideoChatApi.status(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy({
                    Logger.log(pullTag, "修改音视频状态====成功")
                    statusLiveData.value = it
                }, {
                    Logger.log(pullTag, "修改音视频状态====失败")
                })
        )
    }

    // 用于外界聊天对话框
    fun startChat(chatId: Long, chatType: Int, name: String?, avatar: String?) {
        // All four values are stored before the dialog appears, because createRoomForChat reads
        // them only after the user confirms.
        this.chatId = chatId
        this.chatType = chatType
        this.chatName = name
        this.chatAvatar = avatar
        // 临时群这里不做比较判断，统一新创建
        AppManager.instance().topActivity()?.let {
            ConfirmDialogUtils.showConfirm(it) {
                createRoomForChat()
            }
        }
    }


    open fun createRoomForChat(chatMsg: ChatMsgTable? = null) {
        // chatType 2 creates the room with exactly one invitee built from the stored chatId, name
        // and avatar. Any other value passes null users, so the request carries chatId as
        // masterGroupId instead.
        if (chatType == 2) {
            Logger.log(chatTag, "单聊")
            val item = ImGroupUser()
            item.userId = chatId
            item.avatar = chatAvatar
            item.nickName = chatName
            val ls = arrayListOf(
                item
            )
            Logger.log(chatTag, "单聊createRoom,userid:${item.userId},name:${item.nickName}")
            // 单聊
            this.createRoom(buildCreateGroupDao(ls))
        } else {
            Logger.log(chatTag, "群聊")
            // 群聊
            this.createRoom(buildCreateGroupDao(null))
        }
    }

    /**
     * 转移群主。
     * @param groupId Long
     * @param userId Long
     */
    fun transferOwner(groupId: Long, userId: Long) {
        // Success is only logged; failure shows a toast.
        add(
            VideoChatApi
                .transfer(App.instance.getUserInfo.key, groupId, userId)
                .io_main()
                .subscribeBy({
                    Logger.log(pullTag, "更新群成员信息====成功")
                }, { ToastUtils.error(it) })
        )
    }

    /**
     * 更新群配置。
     * @param groupId Long
     * @param param HashMap<String, Any>
     */
    fun updateBriefConfig(groupId: Long, param: HashMap<String, Any>) {
        Logger.log(pullTag, "修改临时群配置")
        // On success, the Boolean result is posted to updateConfigLiveData; failure shows a toast.
        add(
            VideoChatApi
                .updateBriefConfig(App.instance.getUserInfo.key, groupId, param.getBody())
                .io_main()
                .subscribeBy({
                    Logger.log(pullTag, "修改临时群配置====成功")
                    updateConfigLiveData.value = it
                }, { message ->
                    ToastUtils.error(message)
                    Logger.log(pullTag, "修改临时群配置====失败")
                })
        )
    }

    /**
     * 更新群成员信息。
     * @param groupId Long
     * @param param UpdateUsersParam
     */
    fun updateGroupUsers(groupId: Long, param: UpdateUsersParam) {
        // The endpoint takes a list, so the single update is wrapped in a one-element list.
        val users = arrayListOf(param)
        add(
            VideoChatApi
                .updateBriefGroupUsers(App.instance.getUserInfo.key, groupId, users.getBody())
                .io_main()
                .subscribeBy({
                    Logger.log(pullTag, "更新群成员信息====成功")
                }, { ToastUtils.error(it) })
        )
    }

    // 拉人加入
    fun inviteUsers(
        groupId: Long,
        chatType: Int,
        addPersonList: ArrayList<ImGroupUser>?,
        scenes: Int = 0,
        isShowDialog: Boolean = false
    ) {
        // An empty list returns without any call, but a null list goes on to
        // CallBusyGuard.toCreateGroupDao.
        if (addPersonList != null && addPersonList.isEmpty()) {
            Logger.log(imLogTag, "邀请临时群--人员列表空，不调接口")
            return
        }
        // Returns silently when no call config is saved for groupId, so inviting only works once a
        // call config exists, for example one saved by startCallCoroutine.
        val config = VideoChatManager.instance().getCallConfig(groupId) ?: return
        // The request is built from the list and the saved config by CallBusyGuard, so what is
        // sent may differ from addPersonList.
        val dao = CallBusyGuard.toCreateGroupDao(addPersonList, config)
        Logger.log(imLogTag, "邀请临时群--add:${dao.toJson()}")
        add(
            VideoChatApi
                .add(App.instance.getUserInfo.key, groupId, dao.getBody(), scenes)
                .io_main()
                .subscribeBy({
                    Logger.log(imLogTag, "邀请临时群--成功")
                    // Builds the join records from dao.imGroupUsers, i.e. the users actually sent,
                    // not the raw addPersonList.
                    val roomJoinEntities = toRoomJoinEntities(dao.imGroupUsers)
                    VideoChatMsgTableUtil.instance()
                        .buildGroupJoinMsgs(
                            0,
                            roomJoinEntities,
                            App.instance.serverTime
                        ) {
                            Logger.log(
                                imLogTag,
                                "邀请加人，转发群聊视频卡片到单聊窗口中"
                            )
                        }
                }, { message ->
                    ToastUtils.error(message)
                    Logger.log(imLogTag, "邀请临时群--失败" + message)
                }, { code ->
                    Logger.log(imLogTag, "邀请临时群--失败,code:$code")
                }, {
                    // Only the throwable branch reports to the manager, forwarding the error
                    // message with the target groupId and chatType through sendGroupMessage.
                    sendGroupMessage(it.message, groupId, chatType)
                },
                    isShowDialog = isShowDialog
                )
        )
    }

    fun allocateRoomNum() {
        add(
            VideoChatApi
                .allocateRoomNum(App.instance.getUserInfo.key)
                .io_main()
                .subscribeBy({
                    // On success, the server-assigned number is posted to roomNumLiveData; the
                    // stored roomNum is not changed here.
                    roomNumLiveData.value = it
                }, { message ->
                    Logger.log(imLogTag, "创建临时群--失败" + message)
                    ToastUtils.error(message)
                }, true)
        )
    }

    fun createRoom(param: CreateGroupDao, scenes: Int = 0) {
        Logger.log(imLogTag, "创建临时群--createRoom:" + param.toJson())
        add(
            VideoChatApi
                .create(
                    App.instance.getUserInfo.key,
                    param.getBody(),
                    scenes
                )
                .io_main()
                .subscribeBy({
                    // A null response is logged but otherwise ignored. Only a non-null entity
                    // reaches handleCreatedRoom.
                    Logger.log(imLogTag, "创建临时群--成功 roomId:" + it)
                    // 创建成功之后
                    it?.let { data -> handleCreatedRoom(data) }
                }, { message ->
                    Logger.log(imLogTag, "创建临时群--失败" + message)
                    ToastUtils.error(message)
                }, true)
        )
    }

    private fun sendGroupMessage(message: String?, chatId: Long, chatType: Int) {
        // Delegates to VideoChatManager.onError, passing the message, the chat id and the chat
        // type.
        VideoChatManager.instance().onError(message, chatId, chatType)
    }

    /**
     * Builds the create request from the stored chat and room settings at the moment it is called,
     * so later setRoomConfig calls do not affect a request already sent.
     */
    private fun buildCreateGroupDao(users: ArrayList<ImGroupUser>?) =
        CreateGroupDao().apply {
            type = this@VideoChatBaseViewModel.groupType
            // Non-null users means a one-to-one start, so masterGroupId is "0". Null users means a
            // group-chat start, so it is chatId as text; for example chatId 123 gives "123".
            if (users != null) {
                this.imGroupUsers = users
                otherParam = OtherParam().apply { masterGroupId = "0" }
            } else {
                otherParam = OtherParam().apply { masterGroupId = this@VideoChatBaseViewModel.chatId.toString() }
            }
            // 1 means the camera is on and 2 means it is closed, taken from the manager's current
            // state. Audio uses the same 1/2 rule for the microphone.
            videoStatus =
                if (!VideoChatManager.instance().isCloseCamera()) 1 else 2
            audioStatus =
                if (!VideoChatManager.instance().isCloseMic()) 1 else 2
            ableInvite = this@VideoChatBaseViewModel.ableInvite
            noSendMsg = this@VideoChatBaseViewModel.noSendMsg
            // Only a non-empty password is DES-encrypted into the request; a null or empty one
            // leaves the request's password at its default.
            this@VideoChatBaseViewModel.password?.let {
                if (it.isNotEmpty()) {
                    this.password = DesUtils.getInstance().encryptForDes(it, "YOUR_KEY")
                }
            }
            // A roomNum of 0 leaves the request's roomNum at its default, so the number is only
            // sent when one was chosen.
            if (this@VideoChatBaseViewModel.roomNum != 0) {
                this.roomNum = this@VideoChatBaseViewModel.roomNum
            }
            this.turnOffVideo = this@VideoChatBaseViewModel.turnOffVideo
            Logger.log(imLogTag, "param: ${this.toJson()}")
        }
}
