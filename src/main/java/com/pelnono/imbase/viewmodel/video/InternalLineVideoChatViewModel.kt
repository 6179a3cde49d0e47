/*
 * Places an outgoing internal-line video call to one short-number extension. startCall stores the
 * request, chat id and callee, then asks for confirmation on the top activity. On confirm,
 * prepareShortNumbCall writes camera and mic state, scene, title and extension details into the
 * request. createRoom2 then sends the request to VideoChatApi.create. On success, enterRoom
 * records the room and caller state in VideoChatManager, starts VideoChatActivity and finishes the
 * top activity. createGroupDao is lateinit and is only set by startCall, so the later steps depend
 * on it running first.
 */
package com.pelnono.imbase.viewmodel.video

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.entity.CreateRoomEntity
import com.pelnono.imbase.kurento.utils.ConfirmDialogUtils
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imbase.api.VideoChatApi
import com.pelnono.imbase.db.table.CallConfigTable
import com.yh.app_core.log.Logger

class InternalLineVideoChatViewModel : VideoChatBaseViewModel() {

    /**
     * This is the callee's id, stored in the saved call config.
     */
    private var callUserId = 0L // 被呼叫人ID
    /**
     * Nothing in this class changes this value, so it stays 1. It is sent both in otherParam and
     * as the create-room argument.
     */
    private var scenes = 1
    lateinit var createGroupDao: CreateGroupDao

    /**
     * This value is exposed as groupType and stored in the call config and the activity start.
     */
    private var roomType = 10001

    private var memberLimit = 5

    /**
     * chatType reads and writes memberLimit, which defaults to 5. The same value goes into the
     * call config and VideoChatActivity.
     */
    override var chatType: Int
        get() = memberLimit
        set(i) {
            memberLimit = i
        }

    override val groupType: Int
        get() = roomType

    /**
     * 开始呼叫短号
     */
    fun startCall(
        createGroupDao: CreateGroupDao,
        item: GetShortNumbExtEntity,
        chatId: Long,
        userId: Long,
        callTit: String
    ) {
        // The fields are stored before the dialog, so the confirm callback can use them. Without a
        // top activity they are still stored, but no call starts.
        this.createGroupDao = createGroupDao
        this.chatId = chatId
        this.callUserId = userId

        AppManager.instance().getTopActivity()?.let {
            ConfirmDialogUtils.showConfirm(it) {
                prepareShortNumbCall(item, callTit)
            }
        }
    }

    /**
     * 准备短号呼叫，设置参数
     */
    private fun prepareShortNumbCall(item: GetShortNumbExtEntity, callTit: String) {
        // Copying into a local keeps the value unambiguous inside the nested apply blocks, where
        // the receiver's members are resolved first.
        val currentScenes = scenes

        createGroupDao.apply {
            // Each status is 1 when the device is on and 2 when it is off. A closed camera with an
            // open mic gives videoStatus 2 and audioStatus 1.
            videoStatus = if (!VideoChatManager.instance().isCloseCamera()) 1 else 2
            audioStatus = if (!VideoChatManager.instance().isCloseMic()) 1 else 2
            otherParam?.apply {
                scenes = currentScenes
                callTitle = callTit
            }
            // If otherParam or its remark is null, no extension details are written, but the room
            // is still created.
            otherParam?.remarkInternalLine
                ?.apply {
                    shortNumb = item.shortNumb
                    shortNumbName = item.shortNumbName
                    shortNumbExt = item.shortNumbExt
                    shortNumbExtName = item.name
                    // This overwrites any user id on the remark with the logged-in user's id.
                    userId = App.getInstance().getUserInfo.id
                    shortNumbExtAvatar = item.avatar
                }
        }
        createRoom2(createGroupDao, currentScenes)
    }

    /**
     * 创建房间
     */
    private fun createRoom2(param: CreateGroupDao, scenes: Int) {
        // A zero room number is replaced by null, so it is not sent as a real room number.
        if (param.roomNum == 0) {
            param.roomNum = null
        }
        Logger.log(VideoChatManager.instance().getLogTag(), "创建临时群--createRoom:${param.toJson()}")
        // A null success body is skipped, so enterRoom never runs for it.
        add(
            VideoChatApi.create(
                App.getInstance().getUserInfo.key,
                param.getBody(),
                scenes
            )
                .io_main()
                .subscribeBy({ it?.let { entity -> enterRoom(entity, scenes) } }, {
                    // On failure the error is logged and shown as a toast, and no room is entered.
                    Logger.log(VideoChatManager.instance().getLogTag(), "创建临时群--失败$it")
                    ToastUtils.error(it)
                }, true)
        )
    }

    /**
     * 进入聊天室
     */
    private fun enterRoom(entity: CreateRoomEntity, scenes: Int) {
        entity.let {
            val roomId = it.id
            // A missing room name becomes an empty call title.
            val title = it.name ?: ""
            VideoChatManager.instance().setGroupId(roomId)
            VideoChatManager.instance().saveCallConfig(
                CallConfigTable().create(roomId, chatId, chatType, callUserId, groupType, scenes = scenes)
                    .apply { callTitle = title }
            )
            // The room settings come from the base view model's fields, not from the create
            // response.
            VideoChatManager.instance().setRoomConfig(
                roomId,
                roomNum,
                ableInvite,
                noSendMsg,
                turnOffVideo,
                password
            )
            // This device is marked as the caller before the call screen starts.
            VideoChatManager.instance().isCaller = true
            AppManager.instance().getTopActivity()?.let { activity ->
                VideoChatActivity.start(
                    activity,
                    roomId,
                    chatId,
                    chatType,
                    groupType,
                    App.getInstance().getUserInfo.id
                )
            }
            // The top activity is looked up again and finished after the launch call.
            AppManager.instance().getTopActivity()?.finish()
        }
    }

}
