/*
 * Prepares a video call in one of two modes: a new call to a contact or group, or joining a room
 * described by a call config carried with a chat message. The mode comes from isToVideo, which is
 * true only when both the config and the message extras arrived. In join mode the screen shows the
 * room-join and password fields. In new mode it asks the view model for a room number and shows
 * the room, password and member switches. The bottom button runs onClick, which passes the
 * adapter's settings to VideoChatManager and then joins or starts the call; a FinishEvent posted
 * on EventBus closes the screen.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setSoftKeyBoardListener
import com.pelnono.base.extensions.showKeyBoard
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.SoftKeyBoardListener
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.VideoCallSetAdapter
import com.pelnono.imbase.databinding.ActivityVideoCallSetBinding
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.CallBusyGuard
import com.pelnono.imbase.kurento.utils.ConfirmDialogUtils
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imbase.viewmodel.video.VideoChatBaseViewModel
import com.pelnono.imdb.db.table.ChatMsgTable
import event.FinishEvent
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频通话设置页面 ，用于点击好友视频或进入群视频
 */
open class VideoCallSetActivity : BaseBindActivity<ActivityVideoCallSetBinding>() {
    companion object {
        const val TAG = "CALLSETTAG"
        const val CALLCONFIG = "callConfig"
        const val CHATMSGTABLE = "chatMsgTable"

        /**
         * 点击好友视频或进入群视频
         *
         * @param context
         * @param chatId
         * @param chatType
         * @param name
         * @param avatar
         */
        fun startActivity(
            context: Context,
            chatId: Long,
            chatType: Int,
            name: String?,
            avatar: String?
        ) {
            // When VideoChatManager reports busy, the screen is never opened; the message entry
            // below skips this check, and onClick checks busy state itself.
            if (VideoChatManager.instance().checkBusy()) return
            val intent = Intent(context, VideoCallSetActivity::class.java)
            // These keys must match the ones read in getIntentData.
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("chatType", chatType)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            context.startActivity(intent)
        }

        /**
         * 消息入口
         */
        fun startActivity(
            context: Context,
            config: CallConfigTable,
            chatMsg: ChatMsgTable
        ) {
            // Both extras must be present, or isToVideo is false and the screen falls back to
            // new-call mode.
            val intent = Intent(context, VideoCallSetActivity::class.java)
            intent.putExtra(CALLCONFIG, config)
            intent.putExtra(CHATMSGTABLE, chatMsg)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the call settings rows; onClick hands its list to VideoChatManager.
     */
    lateinit var adapter: VideoCallSetAdapter
    private var config: CallConfigTable? = null
    private var chatMsg: ChatMsgTable? = null
    private lateinit var rlvList: RecyclerView
    /**
     * Also starts at creation time, so a password click within the first 100 ms after creation is
     * ignored as well.
     */
    var hideTime = System.currentTimeMillis() //软键盘关闭时间
    val videoChatViewModel: VideoChatBaseViewModel by viewModels()
    /**
     * Stays 0 until roomNumLiveData emits, and onClick refuses to start a new call while it is 0.
     */
    private var roomNum = 0 //房间号
    /**
     * Assigned only in join mode; reading it in new mode would throw because it is lateinit.
     */
    private lateinit var callTitle: String //标题
    var chatId: Long = 0

    /**
     * Same default that getIntentData uses when the extra is missing.
     */
    private var chatType = 2
    private var name: String? = null
    private var avatar: String? = null

    /**
     * 根据配置切换UI
     */
    private fun initUI() {
        val toVideo = isToVideo
        //视频
        b.apply {
            commonJoinRoomNo.visibleOrGone(toVideo)
            tvJoinRoomNoPwd.visibleOrGone(toVideo)
            commonJoinRoomNoPwd.visibleOrGone(toVideo)
        }
        //非视频
        b.apply {
            tvCallSettings.visibleOrGone(!toVideo)
            common.visibleOrGone(!toVideo)
            commonRoomNo.visibleOrGone(!toVideo) //房间号
            commonPwd.visibleOrGone(!toVideo) //密码
            memberSettings.visibleOrGone(!toVideo)
            commonMemberVideo.visibleOrGone(!toVideo)
            commonMemberMessage.visibleOrGone(!toVideo)
        }
        // Hides the member-video row in both modes, overriding the line above, yet onClick still
        // reads its switch state.
        b.commonMemberVideo.gone()
    }

    override fun getIntentData() {
        super.getIntentData()
        // Falls back to 0 when the screen was opened from the message entry, which sends no user
        // id.
        chatId = intent.getLongExtra("extra_user_id", 0)
        chatType = intent.getIntExtra(
            "chatType",
            2
        )
        name = intent.getStringExtra("name")
        avatar = intent.getStringExtra("avatar")
        config = intent.getParcelableExtra(CALLCONFIG)
        chatMsg = intent.getParcelableExtra(CHATMSGTABLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_call_set
    }

    /**
     * If either value is null the screen behaves as a new call, even if the other one was
     * delivered.
     */
    private val isToVideo get() = config != null && chatMsg != null //配置来源于消息

    override fun initValue() {
        super.initValue()
        initAdapter()
        initUI()
        if (isToVideo) {
            // If message is null, the string template produces the text "null".
            callTitle = "${chatMsg?.message}"
            b.commonJoinRoomNo.setLabelText(callTitle)
        } else {
            //配置是新起
            videoChatViewModel.allocateRoomNum()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.chat_menu_common_video_call)
        // This registration is what lets the FinishEvent subscriber below receive events.
        EventBus.getDefault().register(this)
        rlvList = findViewById(R.id.baseRecyclerView)
    }

    override fun getData() {
        super.getData()
        // The observer is bound to this activity's lifecycle and keeps roomNum and the displayed
        // number in sync.
        videoChatViewModel.roomNumLiveData().observe(this) {
            roomNum = it
            b.commonRoomNo.setCenterText("$it")
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(
            if (isToVideo) R.string.add_video
            else R.string.start_a_video_call,
            true
        )
        bottomToolBar?.setBtnActionListener {
            onClick()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.commonRoomNo.setRightClick {
            // Copies the displayed room number text; the toast appears only when the copy reports
            // success.
            if (StringUtil.copyClipboard(this, b.commonRoomNo.getCenterText())) {
                ToastUtils.success(R.string.content_copy_board_tip) //复制房间号 成功提示
            }
        }

        b.commonPwd.setRightClick {
            onPwdClick()
        }

        // The keyboard state drives the password row's right label, which onPwdClick then compares
        // to decide what a click does.
        setSoftKeyBoardListener(context as Activity, object : SoftKeyBoardListener {
            override fun keyBoardHide(height: Int) {
                hideTime = System.currentTimeMillis()
                Logger.debug(TAG, "软键盘关闭==================")
                b.commonPwd.setRightText(getString(R.string.click_to_set_password_free))
            }

            override fun keyBoardShow(height: Int) {
                Logger.debug(TAG, "软键盘弹出==================")
                //软键盘弹出 -》切换显示保持
                b.commonPwd.setRightText(getString(R.string.keep))
            }
        })
    }

    /**
     * 点击密码右侧文字 -》 在密码输入和未设置之间切换
     */
    fun onPwdClick() {
        // Example: the keyboard hides at 1000 ms and a click comes at 1050 ms; 50 < 100, so the
        // click is dropped and the label the hide handler just set stays.
        if (System.currentTimeMillis() - hideTime < 100) {
            //软键盘刚关闭时的点击不处理
            return
        }
        // The label works as the state: "set password" opens editing, "set password-free" clears
        // it, and the "keep" label shown while typing matches neither, so the click does nothing.
        val rightText = b.commonPwd.getRightText()
        if (rightText == getString(R.string.click_to_set_password)) {
            setPwdFreeUi()
            Logger.debug(TAG, "点击 点击设置密码-》切换输入房号密码==================")
        } else if (rightText == getString(R.string.click_to_set_password_free)) {
            Logger.debug(TAG, "点击 点击设为免密-》切换显示未设置==================")
            b.commonPwd.setValueStyle(0)
            b.commonPwd.setRightText(getString(R.string.click_to_set_password))
            b.commonPwd.setEditFocus(false)
            // Clearing the text means onClick later sends empty password content for the new room.
            b.commonPwd.setEditText(null)
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishEvent) {
        finish()
    }

    fun initAdapter() {
        adapter = VideoCallSetAdapter()
        // rlvList must already be assigned by initView, or this lateinit access throws.
        rlvList.init(adapter)
        // In new mode config is null and is passed as is.
        adapter.setData(
            ChatMenuUtils.getVideoCallSettingsFromConfig(config),
            false
        )
    }

    private fun onClick() {
        // Stored before either branch, so the settings apply both when joining and when starting a
        // call.
        VideoChatManager.instance().videoSettings = adapter.list
        if (isToVideo) {  //配置来源于消息
            // If already in a call, joining is blocked when the target room is not the active one
            // or isVideoOn3 is true.
            if (VideoChatManager.instance().isCallActive()) { //自己正在其他通话中
                if (!VideoChatManager.instance()
                        .isRoomActive(config?.roomId) ||
                    VideoChatManager.instance().isVideoOn3()
                ) {
                    CallBusyGuard.handleBusy()
                    return
                }
            }
            // The join password is pushed to the manager before the dialog; the log shows only
            // whether one is set.
            VideoChatManager.instance().password(b.commonJoinRoomNoPwd.getEditTextContent())
            Logger.debug(
                TAG,
                "pwd:" + if (VideoChatManager.instance().password().isNullOrEmpty()) "" else "***"
            )
            // The call starts only after the user confirms, and only if config is still non-null.
            ConfirmDialogUtils.confirm { _ ->
                config?.let {
                    VideoChatManager.instance().startVideoFromConfig(it)
                }
            }
        } else {
            if (roomNum == 0) {
                ToastUtils.error("房号不能为空")
                return
            }
            // The password and three switch states go along with the room number before the chat
            // is started.
            videoChatViewModel.setRoomConfig(
                roomNum,
                b.commonPwd.getEditTextContent(),
                b.common.isSwitchCheck(),
                b.commonMemberVideo.isSwitchCheck(),
                b.commonMemberMessage.isSwitchCheck()
            )

            videoChatViewModel.startChat(
                chatId,
                chatType,
                name,
                avatar
            )
        }
    }


    /**
     * 设为免密UI
     */
    open fun setPwdFreeUi() {
        // Style 1 is paired with editing here, against style 0 used when the password is cleared
        // in onPwdClick.
        b.commonPwd.setValueStyle(1)
        b.commonPwd.setRightText(getString(R.string.click_to_set_password_free))
        b.commonPwd.setEditFocus(true)
        showKeyBoard(this, b.commonPwd.getEditText())
    }
}
