/*
 * Lets the user type a room number and an optional password, asks for confirmation, and then asks
 * videoChatViewModel to join that room. The observer registered in getData gets the join result,
 * fills the shared config field and saves it, starts the group call, and removes this activity. It
 * then, on the main thread, either sets the remote description or creates a local peer connection.
 * The config found when the user confirms is reused when the result arrives; if no config was
 * found, getData creates a fresh one before updateData forces it non-null.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.JoinBriefGroupParam
import com.pelnono.imbase.kurento.model.entity.JoinRoomEntity
import com.pelnono.imbase.kurento.utils.ConfirmDialogUtils
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

class VideoCallSetJoinActivity : VideoCallSetActivity() {

    private var name: String? = null
    var config: CallConfigTable? = null

    companion object {

        const val TAG = "CALLSETTAG"

        fun startActivity(context: Context) {
            // If VideoChatManager reports busy, the screen is never opened.
            if (VideoChatManager.instance().isBusy()) return
            val intent = Intent(context, VideoCallSetJoinActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.join_a_video_call)
    }

    override fun getLayoutId() = R.layout.activity_video_call_set

    override fun initValue() {
        initAdapter()
        initUI()
    }

    private fun initUI() {
        b.tvJoinCallSetJoin.visible()
        b.commonJoinRoomNo.gone()
        b.tvJoinRoomNoPwd.gone()
        b.commonJoinRoomNoJoin.visible()
        b.commonJoinRoomNoPwd.visible()
        b.tvJoinCallSet.gone()
        b.commonJoinRoomNoInput.gone()
        b.commonJoinPwd.gone()
        b.tvPersonalSettings.visible()
        b.baseRecyclerView.visible()
        b.tvCallSettings.gone()
        b.common.gone()
        b.commonRoomNo.gone()
        b.commonPwd.gone()
        b.commonVideoPhoneNumber.gone()
        b.commonInvitationLink.gone()
        b.memberSettings.gone()
        b.commonMemberVideo.gone()
        b.commonMemberMessage.gone()

        // Only digits can be typed, but joinVideo still parses with toIntOrNull because a long
        // digit string can overflow Int.
        b.commonJoinRoomNoJoin.mEditText.inputType = InputType.TYPE_CLASS_NUMBER

    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.join_a_video_call, true)
        bottomToolBar?.setBtnActionListener { joinVideo() }
    }

    /**
     * Returns true only when the room number is rejected; the busy check and the confirmed path
     * both return false.
     */
    private fun joinVideo(): Boolean {

        if (VideoChatManager.instance().isBusy()) return false

        // The settings are stored before the input is checked, so a rejected attempt still
        // overwrites them.
        VideoChatManager.instance().videoSettings = adapter.list
        val id = b.commonJoinRoomNoJoin.editTextContent
        val pwd = b.commonJoinRoomNoPwd.editTextContent
        if (id.isEmpty()) {
            ToastUtils.error("请输入房号")
            return true
        }
        // For example, "99999999999" overflows Int and gives null, which shows the same toast as
        // empty input.
        val roomNum = id.toIntOrNull()
        if (roomNum == null) {
            ToastUtils.error("请输入房号")
            return true
        }

        ConfirmDialogUtils.showConfirm(this) {
            // When no config exists for this room number, config is null and joinRoom gets roomId
            // 0L.
            config = VideoChatManager.instance()
                .getCallConfig(roomNum)
            val param = JoinBriefGroupParam()
            param.roomNum = roomNum
            // An empty password leaves param.password unset; otherwise the typed text is
            // DES-encrypted.
            if (pwd.isNotEmpty()) param.password =
                DesUtils.getInstance().encryptForDes(pwd, "PLACEHOLDER_DES_KEY")
            // Each status is 1 when its check is true and 2 otherwise.
            param.videoStatus = if (VideoChatManager.instance().isCameraOpen()) 1 else 2
            param.audioStatus = if (VideoChatManager.instance().isBeautyOn()) 1 else 2
            videoChatViewModel.joinRoom(config?.roomId ?: 0L, param)
        }
        return false
    }

    /**
     * 更新房间数据 并返回邀请人
     */
    private fun updateData(it: JoinRoomEntity): Long {

        val uid = App.getInstance().getUserInfo.id
        val pwd = b.commonJoinRoomNoPwd.editTextContent
        // Picks the first user whose id differs from the current user. For [me, 7, 9] this gives
        // 7. It stays 0L when the list is null or every entry is the current user. return@forEach
        // only skips to the next element, so the inviter == 0L check is what keeps the first
        // match.
        val inviter = it.groupUsers?.let { userL ->
            var inviter = 0L
            userL.forEach { u ->
                if (u.userId != uid && inviter == 0L) {
                    inviter = u.userId
                    return@forEach
                }
            }
            inviter
        } ?: 0L

        config?.let { c ->
            c.roomId = it.id
            // A masterGroupId of 0 gives chatType 2 with the inviter as chatId; any other value
            // gives chatType 5 with the master group id as chatId.
            c.chatType = if (it.masterGroupId == 0L) 2 else 5
            c.callTitle = it.name
            c.chatId = if (it.masterGroupId == 0L) inviter else it.masterGroupId
            c.roomNum = it.roomNum
            c.noSendMsg = it.noSendMsg
            c.turnOffVideo = it.turnOffVideo
            c.ableInvite = it.ableInvite
            c.approvalList = it.approvalList
            c.users = it.groupUsers ?: ArrayList()
            // The password is saved as typed, not in the encrypted form sent to joinRoom.
            c.password = pwd
        }

        // This relies on getData having made config non-null before calling updateData.
        VideoChatManager.instance().saveConfig(config!!)
        return inviter
    }

    override fun getData() {
        videoChatViewModel.joinRoomLiveData.observe(this) {

            // A fresh table stands in when the confirm step found no stored config, so updateData
            // and the chatType reads below do not fail.
            if (config == null) {
                Logger.log(TAG, "config")
                config = CallConfigTable()
            }
            it?.run {
                val inviter = updateData(this)
                val users = it.groupUsers
                val roomId = it.id

                VideoRingUtil.instance().stopRing()
                VideoChatManager.instance().stopFloatingService()
                VideoChatManager.instance()
                    .startGroupCallInternal(
                        roomId,
                        users,
                        config!!.chatType,
                        null,
                        inviter,
                        10001
                    )
                // The activity is removed from AppManager once the call has been started.
                AppManager.instance().removeActivity(this@VideoCallSetJoinActivity)

                appScope().launch(Dispatchers.Main) {
                    Logger.log(TAG, "视频受邀者,开始推流")
                    // A room with no master group (chatType 2) sets the remote description; a
                    // master-group room builds a local peer connection instead.
                    if (config!!.chatType == 2) {

                        VideoChatManager.instance().setRemoteDescription()

                    } else {

                        VideoChatManager.instance().initLocalPeerConnection()

                    }

                }
            }
        }
    }

    /**
     * The toolbar must always show, because its button is the only trigger for joinVideo.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

}
