/*
 * Builds the chat input bar: a text box with emoji and "more" panels, a press-and-hold voice
 * recorder, and a hands-free mode that alternates auto-playing unread voice messages with
 * auto-recording. Every tab change goes through switchTabFn. It hides the keyboard unless the
 * target is text, finishes what the previous tab was doing, refuses voice tabs while
 * VideoChatManager reports a call, and for groups asks GroupUtils before showTabView applies the
 * layout and records modelTypeSave. Recording uses the shared OpusRecorder, which reports progress
 * and playback end back through the RecordingCallback overrides. recordTimeCount and fileNameOpus
 * carry the current clip between start, progress, send and cancel. The send paths read the
 * lateinit tabChatKvListener, so setNeedListenerCallback must run first.
 */
package com.pelnono.imbase.widget.kbview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import chat.ChatListController

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setSoftKeyBoardListener
import com.pelnono.base.extensions.visible
import com.pelnono.base.helper.ActivityRequestHelper
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.SoftKeyBoardListener
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.VoicePlayQueueUtils
import com.pelnono.imbase.widget.AtEditText
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imbase.widget.kbview.emoji.ChatEmojiFuncView
import com.pelnono.imdb.db.table.GroupTable

import java.io.File

import recorder.OpusRecorder
import recorder.RecordingCallback

import com.yh.app_core.log.Logger

import top.oply.opuslib.OpusTool

/**
 * @Description     聊天tab
 */
class ChatTabsKeyBoardView : RelativeLayout, View.OnTouchListener, RecordingCallback,
    DefaultLifecycleObserver {
    /**
     * Set by editClickKeyBoard when the keyboard is requested by tapping the edit box;
     * keyBoardShow consumes it once (calling hideLayout(true)) and keyBoardHide clears it.
     */
    private var clickEdit = false
    private lateinit var tabChatKvListener: TabChatKbViewListener
    private lateinit var editMsg: AtEditText
    /**
     * True only after goToStartRecordVoice really started a press-to-talk clip; ACTION_UP and
     * ACTION_CANCEL read it to decide between send and cancel, then reset it.
     */
    private var isStartRecordVoice = false
    /**
     * Set on each ACTION_MOVE while recording: true when the finger is above mTabParentY, false
     * otherwise; ACTION_UP then cancels instead of sending.
     */
    private var isCancelRecordVoice = false
    private lateinit var mTvVoiceTime: TextView
    private lateinit var mBtnVoice: Button
    private lateinit var mBtnVoiceCar: Button
    private lateinit var mTvVoiceTip: TextView
    private lateinit var mLlVoiceTipContainer: LinearLayout
    /**
     * Null for one-to-one chats; when set, switchTabFn routes every tab change through a group
     * status check first.
     */
    private var groupTable: GroupTable? = null
    private val mLlMsgToolContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_chat_tool_container) }
    val mIvMsgVoice: ImageView by lazy { findViewById<ImageView>(R.id.iv_chat_msg_voice) }
    private val mIvMsgEmoji: ImageView by lazy { findViewById<ImageView>(R.id.iv_chat_msg_emoji) }
    private val mIvMsgFunction: ImageView by lazy { findViewById<ImageView>(R.id.iv_chat_msg_function) }
    private val mTvMsgSend: TextView by lazy { findViewById<TextView>(R.id.tv_chat_msg_send) }
    private val mLlVoiceContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_msg_voice_container) }
    private val mIvVoiceKeyBoard: ImageView by lazy { findViewById<ImageView>(R.id.iv_msg_voice_keyboard) }
    private val mIvVoiceFunc: ImageView by lazy { findViewById<ImageView>(R.id.iv_msg_voice_func) }
    lateinit var emojiTabView: ChatEmojiFuncView

    /**
     * 当前活动的tab
     * 0: 语音 1: 自由通话 2: 未显示键盘之前文字模式 3: 更多 4: 表情
     */
    private var modelTypeSave = -1

    /**
     * 是否隐藏键盘
     */
    private var isHideKeyBoard = true
    /**
     * Nullable, so every moveToLatestMessage call is skipped until setNeedListenerCallback
     * supplies the controller.
     */
    private var clickEditText: ChatListController? = null

    /**
     * 保存当前切换的文字工具类型 (TXT_FUNC / TXT_EMOJI)
     */
    private var emojiTabSave = 0
    /**
     * Seconds of the current clip as last reported by recording(); a value under 1 counts as too
     * short to send. resetVoiceLayout and playFinish set it back to 0.
     */
    private var recordTimeCount = 0L
    /**
     * Path of the clip being recorded; startRecordVoice gives each clip a new path, and send,
     * cancel and the hands-free send all use this one field.
     */
    private var fileNameOpus = ""
    /**
     * Which half of hands-free mode is active; changeCarTab toggles it and exitCatAuto always
     * returns it to CAR_PLAY.
     */
    private var carType = CAR_PLAY
    /**
     * Shared recorder instance; onDestroy releases it and sets this field to null.
     */
    private var opusRecorder = OpusRecorder.getInstance()
    /**
     * Used only to confirm that the clip file is a valid Opus file before a hands-free send.
     */
    private val opusLib = OpusTool()
    /**
     * Screen Y of the top of the voice container, captured when a press recording starts. With the
     * container top at 1800 px, a move to rawY 1750 marks the clip for cancelling and a move to
     * 1850 marks it for sending.
     */
    private var mTabParentY = 0
    /**
     * Set true on ACTION_DOWN before the permission request and false on up or cancel;
     * goToStartRecordVoice starts recording only if it is still true when the permission callback
     * arrives.
     */
    private var isActionUp = false // 录音按钮按下后尚未松开
    /**
     * Loaded from MMKV in initView; keyBoardShow raises it to the largest height seen, while MMKV
     * always stores the latest height.
     */
    private var kbHeight = 0
    /**
     * Default value for switchTabFn's second argument, passed to VideoChatManager.isShowVideoOk.
     */
    var isShowVideoToast: Boolean = true  //是否显示音视频通话过程中不能发送录音的toast，true - 显示toast，false - 不显示toast

    companion object {
        const val TAG = "ChatTabsKeyBoardView"

        // tab
        const val MODEL_VOICE = 0
        /**
         * Tab modes passed to switchTabFn and stored in modelTypeSave.
         */
        const val MODEL_CAR = 1
        const val MODEL_TXT = 2
        const val MODEL_FUNC = 3
        const val MODEL_EMOJI = 4

        // 文字功能点击按钮
        const val TXT_FUNC = 4
        const val TXT_EMOJI = 6

        // 表情点击
        const val EMOJI_ADD = 12 // 添加表情
        const val EMOJI_DEL = 13 // 表情删除

        // 用户类型
        const val USER_MINE = 10 // 自己
        const val USER_FRIEND = 11 // 朋友

        /**
         * 自由通话：录音 / 播放
         */
        const val CAR_RECORD = 20
        /**
         * CAR_PLAY auto-plays unread voice messages; CAR_RECORD keeps recording clips, and
         * playFinish sends each one.
         */
        const val CAR_PLAY = 21
    }

    /**
     * All three constructors inflate the same layout; child views are looked up later, in
     * onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Adds the inflated layout as this view's only child, so the later findViewById calls
        // search inside it.
        addView(View.inflate(context, R.layout.layout_chat_tab_kb_view, null))
    }

    /**
     * 获取view
     */
    private fun initView() {
        editMsg = findViewById(R.id.chat_edit_txt)
        mLlVoiceTipContainer = findViewById(R.id.ll_voice_tip_container)
        mBtnVoice = findViewById(R.id.btn_chat_voice_record)
        mBtnVoiceCar = findViewById(R.id.btn_chat_voice_car)
        mTvVoiceTip = findViewById<TextView>(R.id.tv_voice_record_tip)
        mTvVoiceTime = findViewById<TextView>(R.id.tv_voice_record_time)
        emojiTabView = findViewById<ChatEmojiFuncView>(R.id.char_emoji_view)
        // Keyboard height saved by an earlier keyBoardShow, or 0 if none has been saved yet.
        kbHeight = App.getInstance().mmkv.decodeInt("keyboard_heigth", 0)
    }

    /**
     * 初始化view监听事件
     */
    private fun initEvent() {
        // The edit box takes focus, but its cursor stays hidden until the keyboard actually shows.
        editMsg.requestFocus()
        // Registers this view so recording() receives progress and playFinish() receives the end
        // of auto playback.
        opusRecorder.setRecordingCallback(this)
        setEditCursorVisible(false)
        (context as Activity).setSoftKeyBoardListener(object : SoftKeyBoardListener {
            override fun keyBoardHide(height: Int) {
                clickEdit = false
                isHideKeyBoard = true
            }

            // The latest height is always persisted, while kbHeight only grows. When the keyboard
            // came from a tap on the edit box, hideLayout(true) runs: it does nothing in text mode
            // and hides the emoji panel in every other mode.
            override fun keyBoardShow(height: Int) {
                isHideKeyBoard = false
                App.getInstance().mmkv.encode("keyboard_heigth", height)
                if (height > kbHeight) {
                    kbHeight = height
                }
                if (clickEdit) {
                    //表情面板状态
                    hideLayout(true)
                    clickEdit = false
                }
                clickEditText?.moveToLatestMessage()
                setEditCursorVisible(true)
            }
        })

        // editClickKeyBoard runs after the keyboard request and sets clickEdit, so the next
        // keyBoardShow knows it came from this tap.
        editMsg.setOnClickListener {
            clickEditText?.moveToLatestMessage()
            showSoftKeyboard()
            editClickKeyBoard(this)
        }
        // Each tool icon routes through switchTabFn, so the previous-tab cleanup, the call check
        // and the group check all apply.
        mIvMsgVoice.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as ImageView
                switchTabFn(MODEL_VOICE)
            }
        })

        mIvMsgEmoji.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as ImageView
                switchTabFn(MODEL_EMOJI)
            }
        })
        mIvMsgFunction.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as ImageView
                switchTabFn(MODEL_FUNC)
            }
        })
        mTvMsgSend.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as TextView
                clickSendMsg()
            }
        })
        mIvVoiceKeyBoard.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as ImageView
                switchTabFn(MODEL_TXT)
            }
        })

        // The "more" icon inside the voice layout opens the same function panel as the one in the
        // text layout.
        mIvVoiceFunc.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as ImageView
                switchTabFn(MODEL_FUNC)
            }
        })
        // Tapping in the emoji panel drops the soft keyboard so the panel is not covered by it.
        emojiTabView.setOnclickEmojiFn {
            clickEditText?.moveToLatestMessage()
            hideSoftKeyboard(context)
        }
        // Press-to-talk uses the onTouch override below, not a click listener, because it needs
        // down, move and up separately.
        mBtnVoice.setOnTouchListener(this)
        // Toggles hands-free mode between playing and recording through changeCarTab.
        mBtnVoiceCar.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val button = v as Button
                changeCarTab()
            }
        })
    }

    /**
     * The views exist only after inflation finishes; initView must run before initEvent because
     * initEvent uses the lateinit fields it fills.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        initEvent()
    }

    fun releaseRecord() {
        // Stops and disables auto-recording only if a recording is running, then always turns off
        // unread auto-play and stops playback; any exception is logged, not rethrown.
        try {
            opusRecorder?.let {
                if (it.isRecording()) {
                    it.stopRecording()
                    it.autoRecord = false
                }
            }

            VoicePlayQueueUtils.getInstance().setAutoPlayUnread(false)
            VoicePlayQueueUtils.getInstance().stopPlayback()
        } catch (e: Exception) {
            Logger.log("sgl", "destroyRecord-error:${e.message}")
        }
    }

    /**
     * 点击发送音频
     */
    private fun sendVoiceRecord() {
        // Stops the recorder first so the clip is final. With recordTimeCount 0 (released after
        // half a second), no clip is sent and the audio_record_done_tip toast (formatted with 1)
        // is shown only if audio permission is granted. With 3 it calls onSendVoice(path, 3).
        // Either way the layout is reset.
        try {
            opusRecorder.stopRecording()
            if (recordTimeCount < 1) {
                if (!Permission.lacksPermissions(context, *Permission.AUDIOCHAT)) {
                    ToastUtils.error(
                        String.format(
                            context.getString(R.string.audio_record_done_tip),
                            1
                        )
                    )
                }
            } else {
                //发送音频
                tabChatKvListener.onSendVoice(fileNameOpus, recordTimeCount)
            }
            resetVoiceLayout()
        } catch (e: Exception) {
            Logger.log("sgl", "sendRecordingVoice-error:${e.message}")
        }
    }

    /**
     * 点击取消音频
     */
    private fun cancelVoiceRecord() {
        try {
            // Deletes the clip file, tells the listener the recording was cancelled, and resets
            // the layout.
            opusRecorder.stopRecording()
            deleteFile(fileNameOpus)
            tabChatKvListener.onCancelRecord()
            resetVoiceLayout()
        } catch (e: Exception) {
            Logger.log("sgl", "cancelRecordingFile-error:${e.message}")
        }
    }

    /**
     * 重置音频layout
     */
    private fun resetVoiceLayout() {
        // Clears the counter so the next clip starts from 0, and restores the button colour that
        // goToStartRecordVoice changed.
        recordTimeCount = 0
        mLlVoiceTipContainer.gone()
        mTvVoiceTime.text = "00:00"
        mBtnVoice.setTextColor(
            getAttrColor(
                context,
                com.pelnono.imbase.R.styleable.app_color_attrs_titleTextColor
            )
        )
    }

    /**
     * 群禁言时取消录音
     */
    fun groupMuteFn(isDisable: Boolean) {
        // Only a mute during the voice tab has an effect: the clip in progress is discarded, not
        // sent.
        if (isDisable) {
            if (modelTypeSave == MODEL_VOICE) {
                cancelVoiceRecord()
            }
        }
    }

    fun groupEnable(enable: Boolean) {
        // When disabled, the voice tab discards its clip and the text tab loses the keyboard;
        // other tabs are left as they are.
        if (!enable) {
            when (modelTypeSave) {
                MODEL_VOICE -> cancelVoiceRecord()
                MODEL_TXT -> hideSoftKeyboard(context)
            }
        }
    }

    /**
     * 显示文字功能view，画时键盘或者表情，图片等
     */
    private fun showModelTextViewByKeyBoardFn(
        isShowViewPage: Boolean,
        isShowEmoji: Boolean = true,
        /**
         * 是否选中事件
         */
        isCleanSelect: Boolean = true,
    ) {
        // Makes the panel visible before forwarding the three flags to ChatEmojiFuncView.
        emojiTabView.visible()
        emojiTabView.setShowEmojiTabViewFn(isShowViewPage, isShowEmoji, isCleanSelect)
    }

    fun setEditCursorVisible(visible: Boolean) {
        editMsg.isCursorVisible = visible
    }

    /**
     * 切换 tab
     * @param modelType Int        切换的模式
     * @param isCurrentShowVideoToast Boolean 是否显示通话中不能发语音的toast
     */
    fun switchTabFn(modelType: Int, isCurrentShowVideoToast: Boolean = this.isShowVideoToast) {
        // The cleanup below depends on the old mode, not the requested one, and runs before the
        // checks. So a press recording in progress is sent, and hands-free mode is exited, even if
        // the new tab is then refused.
        printSUGlMsg("switchTab modelType===$modelType")
        // Any tab other than text drops the keyboard first; hideSoftKeyboard also switches to
        // ADJUST_NOTHING.
        if (modelType != MODEL_TXT) {
            hideSoftKeyboard(context)
        }
        // 先停掉之前的录音
        // 语音
        when (modelTypeSave) {
            MODEL_VOICE -> {
                //正在录音
                if (opusRecorder.isRecording()) {
                    sendVoiceRecord()
                }
            }
            // 自动播放
            MODEL_CAR -> {
                //直接退出
                exitCatAuto()
            }
        }

        //音视频通话中不能发自由通话
        Logger.log(
            "videoCallingToast",
            "========isShowVideoToast:$isShowVideoToast, isCurrentShowVideoToast:$isCurrentShowVideoToast"
        )
        // Only the voice and hands-free tabs are blocked here; the early return leaves
        // modelTypeSave unchanged.
        if (VideoChatManager.instance().isShowVideoOk(isCurrentShowVideoToast)) {
            if (modelType == MODEL_VOICE || modelType == MODEL_CAR) {
                Toast.makeText(context, "视频中不能发语音", Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (groupTable != null) {
            // 先检查群禁用情况再选择切换 tab
            groupTable?.let {
                // If the group reports disabled, the requested mode goes into a tip message via
                // ChatMsgAssembleUtils and the layout stays as it was; otherwise the tab is shown.
                GroupUtils.getInstance().checkGroupStatus(context, it.id) { isDisable, groupStatus, tipster ->
                    if (isDisable) {
                        clickEditText?.moveToLatestMessage()
                        setEditCursorVisible(false)
                        ChatMsgAssembleUtils.instance
                            .sendTipMsg(it.id, modelType, groupStatus)
                    } else {
                        showTabView(modelType)
                    }
                }
            }
        } else {
            showTabView(modelType)
        }
    }

    /**
     * 显示 tab
     * @param modelType Int
     */
    private fun showTabView(modelType: Int) {
        // Each branch sets the visibility of the tool row, the voice container, the hands-free
        // button and the emoji panel. modelTypeSave is written only after the branch, so
        // carAutoPlay runs while the old mode is still stored.
        when (modelType) {
            MODEL_VOICE -> {
                clickEditText?.moveToLatestMessage()
                mLlMsgToolContainer.gone()
                mLlVoiceContainer.visible()
                mBtnVoiceCar.gone()
                emojiTabView.gone()
                setEditCursorVisible(false)
            }
            MODEL_CAR -> {
                clickEditText?.moveToLatestMessage()
                mLlVoiceContainer.gone()
                mBtnVoiceCar.visible()
                emojiTabView.gone()
                setEditCursorVisible(false)
                //自由通话
                carAutoPlay()

            }
            // Passing editMsg to editClickKeyBoard makes the panel disappear 250 ms after the
            // keyboard request, and clickEdit marks this keyboard show as coming from a tap.
            MODEL_TXT -> {
                clickEditText?.moveToLatestMessage()
                mLlMsgToolContainer.visible()
                mLlVoiceContainer.gone()
                mBtnVoiceCar.gone()
                showSoftKeyboard()
                editClickKeyBoard(editMsg)
            }
            // The cursor is hidden for the "more" panel; the emoji branch leaves setEmojiFuncType
            // to turn it on, so the insertion point stays visible.
            MODEL_FUNC -> {
                mLlMsgToolContainer.visible()
                mLlVoiceContainer.gone()
                mBtnVoiceCar.gone()
                setEditCursorVisible(false)
                setTextEmojiFunc(TXT_FUNC)
                editMsg.requestFocus()
            }
            MODEL_EMOJI -> {
                mLlMsgToolContainer.visible()
                mLlVoiceContainer.gone()
                mBtnVoiceCar.gone()
                setTextEmojiFunc(TXT_EMOJI)
                editMsg.requestFocus()
            }
        }
        modelTypeSave = modelType
    }

    private fun editClickKeyBoard(v: View) {
        // Switching back to ADJUST_RESIZE undoes the ADJUST_NOTHING set by hideSoftKeyboard, so
        // the window resizes around the keyboard. The panel is hidden 250 ms later through v's
        // message queue.
        clickEdit = true
        setEditCursorVisible(true)
        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //表情面板消失
        v.postDelayed({
            emojiTabView.gone()
        }, 250)
    }

    /**
     * 自由自动录音切换 -- 自动播放
     */
    private fun carAutoPlay() {
        // Recording is stopped and auto-record turned off before unread playback starts, so the
        // two halves never run together. A clip in progress is stopped here without being sent.
        mBtnVoiceCar.setText(R.string.playing_to_recording)
        carType = CAR_PLAY
        VoicePlayQueueUtils.getInstance().setAutoPlayUnread(true)
        opusRecorder.stopRecording()
        opusRecorder.setAutoRecord(false)
        VoicePlayQueueUtils.getInstance().startUnReadVoicesIfIdle()
    }

    /**
     * 自由自动录音切换 -- 自动录音
     */
    private fun carAutoRecord() {
        // Auto-play is turned off and auto-record on; the first clip starts only inside
        // checkPermission's success callback.
        mBtnVoiceCar.setText(R.string.recording_click_close)
        carType = CAR_RECORD
        VoicePlayQueueUtils.getInstance().setAutoPlayUnread(false)
        opusRecorder.setAutoRecord(true)
        (context as Activity).checkPermission({ startRecordVoice() }, *Permission.AUDIOCHAT)

    }

    /**
     * 开始录音
     */
    private fun startRecordVoice() {
        try {
            // Each clip is named by the current time in milliseconds under OpusRecorder.recordDir,
            // so later clips get new paths. fileNameOpus is updated before startRecording, so it
            // names the new path even if starting fails.
            fileNameOpus =
                OpusRecorder.recordDir + File.separator + (System.currentTimeMillis()
                    .toString() + ".opus")
            opusRecorder.startRecording(fileNameOpus)
        } catch (e: Exception) {
            Logger.log("sgl", "startAutoRecording-error:${e.message}")
        }
    }

    /**
     * 停止自动对话
     */
    private fun exitCatAuto() {
        try {
            if (opusRecorder.isRecording()) {
                opusRecorder.stopRecording()
                opusRecorder.setAutoRecord(false)
            }

            VoicePlayQueueUtils.getInstance().setAutoPlayUnread(false)
            VoicePlayQueueUtils.getInstance().stopPlayback()


            // A final hands-free clip is sent only from the record half, only if at least 1 second
            // long, and only when isOpusFile returns non-zero.
            if (carType == CAR_RECORD && recordTimeCount >= 1 && opusLib.isOpusFile(fileNameOpus) != 0) {
                //发送音频
                tabChatKvListener.onSendVoice(fileNameOpus, recordTimeCount)
            }
        } catch (e: Exception) {
            Logger.log("sgl", "exitCatAuto-error:${e.message}")
        }
        // Outside the try, so the mode returns to CAR_PLAY even when stopping threw.
        carType = CAR_PLAY
    }

    /**
     * 切换自由通话
     */
    private fun changeCarTab() {
        when (carType) {
            CAR_RECORD ->
                carAutoPlay()
            CAR_PLAY ->
                carAutoRecord()
        }
    }

    /**
     * 点击发送消息
     */
    private fun clickSendMsg() {
        // Empty text is ignored. More than 1000 UTF-16 characters is refused with a toast and the
        // text is kept: 1001 characters gives the toast, while 1000 are sent and the box is
        // cleared.
        val sendMsg = editMsg.text.toString()
        if (sendMsg.isNotEmpty()) {
            if (sendMsg.length > 1000) {
                ToastUtils.error(context.getString(R.string.error_max_length_tip, 1000))
            } else {
                tabChatKvListener.send(sendMsg)
                editMsg.setText("")
            }
        }
    }

    /**
     * 表情按键监听,emoji
     * @param actionType Int 12 13 表情操作类型 （添加表情 删除表情）
     * @param emojiName String 表情key 键，图片名称或者key
     */
    fun setEditEmoji(actionType: Int, emojiName: String) {
        //emoji 表情
        when (actionType) {
            EMOJI_ADD -> {
                // 添加表情
                if (emojiName.isNotEmpty()) {
                    // Inserts the key at the cursor, rebuilds the whole text through EmotionUtils,
                    // then restores the cursor after the key. The cursor must be set again because
                    // setText resets it. With text length 2, cursor 2 and a 4-character key, the
                    // cursor ends at 6.
                    val queryText = editMsg.text.toString()
                    var cursor: Int = editMsg.selectionStart
                    val stringBuilder = StringBuilder(queryText)
                    stringBuilder.insert(cursor, emojiName)
                    editMsg.setText(
                        EmotionUtils.getEmotionContent(
                            context,
                            editMsg,
                            stringBuilder.toString()
                        )
                    )
                    cursor += emojiName.length
                    editMsg.setSelection(cursor)
                }
            }
            EMOJI_DEL -> {
                // Deletion is done by dispatching a DEL key-down to the edit box, so it removes
                // text the same way the keyboard's backspace would.
                val keyCode = KeyEvent.KEYCODE_DEL
                val keyEventDown = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
                editMsg.dispatchKeyEvent(keyEventDown)
            }
        }
    }

    /**
     * 设置表情/更多面板类型
     * @param type Int
     */
    private fun setEmojiFuncType(type: Int) {
        // The "more" panel is shown with emoji off, the cursor hidden and show type 2; the emoji
        // panel turns the cursor on and uses show type 1. Afterwards groupTable is replaced with
        // whatever table GroupCheckUtils passes to the callback.
        clickEditText?.moveToLatestMessage()
        when (type) {
            TXT_FUNC -> {
                //更多
                emojiTabView.showAndPackUpFunc = false
                showModelTextViewByKeyBoardFn(true, false)
                setEditCursorVisible(false)
                emojiTabView.setShowType(2)
            }
            TXT_EMOJI -> {
                setEditCursorVisible(true)
                emojiTabView.setShowType(1)
            }
        }
        emojiTabSave = type
        //重新更新数据
        groupTable?.let {
            GroupCheckUtils.instance.loadGroup(
                it.id
            ) { table -> groupTable = table }
        }
    }

    /**
     * 自由通话模式下播放结束：发送已录语音，录音模式下继续录音
     */
    override fun playFinish() {
        // Only hands-free mode reacts. The work is posted to the main looper whatever thread calls
        // this. The finished clip is sent if it is at least 1 second long and a valid Opus file,
        // and the counter is cleared so it is not sent again. In the record half a new clip then
        // starts.
        if (modelTypeSave == MODEL_CAR) {
            try {
                Handler(Looper.getMainLooper()).post {
                    opusRecorder?.stopRecording()
                    if (recordTimeCount >= 1 && opusLib.isOpusFile(fileNameOpus) != 0) {
                        //发送音频
                        tabChatKvListener.onSendVoice(fileNameOpus, recordTimeCount)
                        recordTimeCount = 0
                    }
                    if (carType == CAR_RECORD) {
                        startRecordVoice()
                    }
                }

            } catch (e: Exception) {
                Logger.log("sgl", "playFinish:${e.message}")
            }
        }
    }

    override fun playPaused(seconds: Long) {
    }

    /**
     * The progress text is shown as given, and the seconds feed the 1-second send threshold.
     */
    override fun recording(progress: String, seconds: Long) {
        recordTimeCount = seconds
        mTvVoiceTime.text = progress
    }

    /**
     * 隐藏所有的tab
     * @param clickEdit Boolean
     */
    fun hideLayout(clickEdit: Boolean) {
        Logger.log("sgl", "----hideLayout")
        // In text mode, a call with clickEdit true returns without touching the window mode;
        // otherwise text mode refocuses the edit box and other modes hide the emoji panel.
        if (modelTypeSave == MODEL_TXT) {
            //修复输入界面，当用户点击键盘，
            if (clickEdit) {
                return
            }
            editMsg.requestFocus()
            editMsg.findFocus()
        } else {
            emojiTabView.gone()
        }
        (context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    /**
     * 获取键盘
     */
    private fun showSoftKeyboard() {
        // The edit box takes focus first so the input method attaches to it when showSoftInput is
        // called.
        editMsg.requestFocus()
        val inputMethodManager =
            editMsg.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editMsg, 0)
    }

    /**
     * 隐藏键盘
     */
    fun hideSoftKeyboard(context: Context) {
        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The mode is set to ADJUST_NOTHING before hiding, so the layout does not resize as the
        // keyboard goes.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editMsg.windowToken, 0)
    }

    /**
     * 切换文字输入框的工具
     * 显示选中的表情或者更多功能
     * @param type Int
     */
    private fun setTextEmojiFunc(type: Int) {
        // The panel is made visible before setEmojiFuncType picks which content it shows.
        emojiTabView.visible()
        setEmojiFuncType(type)
    }

    fun setEmojiFuncParam(callType: Int, userType: Int) {
        emojiTabView.setFuncTypes(callType, userType)
    }

    /**
     * 设置群
     */
    fun setGroupTable(groupTable: GroupTable?) {
        // A null argument is ignored, so the previous group is kept; this method never clears
        // groupTable.
        if (groupTable != null) {
            this.groupTable = groupTable
            emojiTabView.setGroupTable(groupTable)
        }
    }

    /**
     * 设置事件监听
     * @param listener
     */
    fun setNeedListenerCallback(listener: TabChatKbViewListener, click: ChatListController) {
        // The same listener also receives the emoji panel's events.
        tabChatKvListener = listener
        this.clickEditText = click
        emojiTabView.setOnChatEmojiTypeListener(tabChatKvListener)
    }

    fun getEditTextView(): AtEditText {
        return editMsg
    }

    fun choseTextFn() {
        // The keyboard is requested 100 ms later through the edit box's message queue, not
        // immediately.
        editMsg.postDelayed({
            showSoftKeyboard()
        }, 100)
    }

    /**
     * These lifecycle overrides only call super; only onDestroy does work, and only if the host
     * registers this view as an observer.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The callback is detached before release, and the field is nulled after.
        opusRecorder?.setRecordingCallback(null)
        opusRecorder?.release()
        opusRecorder = null
    }

    /**
     * 语音按钮按压操作
     * @param v View
     * @param event MotionEvent 0 按下 1 离开 2 滑动 3 取消
     * @return Boolean
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Always returns true, so the button consumes the whole gesture, including move and up.
        printSUGlMsg("=======${event.action}")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                clickEditText?.moveToLatestMessage()
                isActionUp = false
                // Without audio permission, a press only asks for it and records nothing; the user
                // must press again once it is granted.
                if (Permission.lacksPermissions(context, *Permission.AUDIOCHAT)) {
                    (context as Activity).checkPermission({
                        Logger.log("tag", "权限申请成功")
                    }, *Permission.AUDIOCHAT)
                } else {
                    if (!isActionUp) {
                        isActionUp = true
                        // The recording starts only in the callback, and goToStartRecordVoice
                        // checks isActionUp again in case the finger was lifted meanwhile.
                        ActivityRequestHelper.requestPermissions(context, mutableListOf(8, 4), 100) {
                            goToStartRecordVoice()
                        }
                    }

                }
            }
            MotionEvent.ACTION_MOVE -> {
                //滑动设置是否要取消发送
                if (isStartRecordVoice) {
                    if (event.rawY < mTabParentY) {
                        //取消发送
                        mTvVoiceTip.text = "松开手指取消发送"
                        val deleteHintColor =
                            com.pelnono.imbase.R.styleable.app_color_attrs_deleteHintColor
                        mTvVoiceTip.setTextColor(
                            getAttrColor(
                                context,
                                deleteHintColor
                            )
                        )
                        mTvVoiceTime.setTextColor(
                            getAttrColor(
                                context,
                                deleteHintColor
                            )
                        )
                        //用于上滑取消发送
                        isCancelRecordVoice = true
                    } else {
                        //发送
                        mTvVoiceTip.text = "松开手指发送        上滑手指取消"
                        mTvVoiceTip.setTextColor(
                            getAttrColor(
                                context,
                                com.pelnono.imbase.R.styleable.app_color_attrs_subTextColor
                            )
                        )
                        mTvVoiceTime.setTextColor(
                            getAttrColor(
                                context,
                                com.pelnono.imbase.R.styleable.app_color_attrs_titleTextColor
                            )
                        )
                        isCancelRecordVoice = false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                printSUGlMsg("录音.手势松开")
                // Sends the clip or, if the last move was above mTabParentY, cancels it; nothing
                // happens if recording never started.
                isActionUp = false
                //停止录音并显示UI为初始化显示状态
                if (isStartRecordVoice) {
                    // 取消发送
                    if (isCancelRecordVoice) {
                        cancelVoiceRecord()
                    } else {
                        // 直接发送
                        sendVoiceRecord()
                    }
                }
                isStartRecordVoice = false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture always discards the clip.
                isActionUp = false
                if (isStartRecordVoice) {
                    cancelVoiceRecord()
                }
                isStartRecordVoice = false
            }
        }
        return true
    }

    /**
     * 显示音频动画
     */
    private fun goToStartRecordVoice() {
        // If the finger was lifted before the permission callback ran, the flag is cleared and
        // nothing is recorded. Otherwise the tip is shown, the container's top Y is captured for
        // the slide-to-cancel check, and recording starts.
        isStartRecordVoice = true
        if (!isActionUp) {
            isStartRecordVoice = false
        } else {
            mLlVoiceTipContainer.visible()
            val location = IntArray(2)
            mLlVoiceContainer.getLocationOnScreen(location)
            mTabParentY = location[1]
            startRecordVoice()
            mBtnVoice.setTextColor(getAttrColor(context, com.pelnono.imbase.R.styleable.app_color_attrs_subTextColor))
        }
    }
}
