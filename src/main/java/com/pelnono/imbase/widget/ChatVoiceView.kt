/*
 * Provides a hold-to-talk voice recording panel. Pressing the switch button starts an OpusRecorder
 * capture into a new file, and dragging picks cancel, lock or plain send. Releasing the finger
 * then acts on that choice. Touch events go through onTouch, which hands drags to actionMove and
 * finishes through onClickVoiceSend or onClickVoiceDelete; both of those end in resetLayout, which
 * restores the idle UI. The recorder reports progress through the RecordingCallback methods, which
 * keep timeCount current for the minimum-length check on send. Listeners and the recorder are
 * wired only in onFinishInflate, after the constructors have inflated the layout.
 */
package com.pelnono.imbase.widget

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.util.DensityUtil
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.listener.VoiceRecordListener
import com.yh.app_core.log.Logger
import java.io.File
import recorder.OpusRecorder
import recorder.RecordingCallback

class ChatVoiceView : RelativeLayout, View.OnTouchListener, RecordingCallback {
    lateinit var topWindowView: View
    private var recordListener: VoiceRecordListener? = null
    /**
     * Set once the permission callback has started a recording; only then are ACTION_MOVE events
     * passed to actionMove, and UP or CANCEL clears it.
     */
    private var isCanActionMove = false
    /**
     * Set on UP or CANCEL and cleared on DOWN, so a permission callback that arrives after the
     * finger has lifted does not start recording.
     */
    private var isActionUp = false
    private var tv_chat_voice_time: TextView? = null
    private var tv_chat_voice_state: TextView? = null
    private var tv_chat_voice_tip: TextView? = null
    private var iv_chat_voice_switch: ImageView? = null
    private var iv_chat_voice_send: ImageView? = null
    private var iv_chat_voice_delete: ImageView? = null
    private var iv_chat_voice_fixed: ImageView? = null
    private var rl_chat_voice: RelativeLayout? = null
    /**
     * Path of the file for the current press; it is empty until the first press, and
     * onClickVoiceSwitch records into it again when a locked recording is restarted.
     */
    private var fileNameOpus = ""
    private var opusRecorder: OpusRecorder? = null
    /**
     * Screen Y of the panel's top edge, and screen X of the delete and lock icons, are all
     * captured on ACTION_DOWN and compared with raw touch coordinates in actionMove.
     */
    var parentY = 0
    var deleteX = 0
    var fixedX = 0
    /**
     * Latest duration reported by recording(); onClickVoiceSend refuses to send anything below 1,
     * and resetLayout sets it back to 0.
     */
    private var timeCount = 0L
    /**
     * True while the overlay from addTopWindowView is attached; ACTION_CANCEL uses it to tell
     * whether a recording was actually started.
     */
    var isVoiceRecording = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun setVoiceRecordListener(recordListener: VoiceRecordListener?) {
        this.recordListener = recordListener
    }

    private fun initView() {
        // The inflated layout is added as a child, and its views are cached in the nullable fields
        // that the rest of the class dereferences with !!.
        View.inflate(context, R.layout.layout_chat_voice_view, null)
            .also {
                addView(it)
                iv_chat_voice_delete = it.findViewById(R.id.iv_chat_voice_delete)
                iv_chat_voice_fixed = it.findViewById(R.id.iv_chat_voice_fixed)
                rl_chat_voice = it.findViewById(R.id.rl_chat_voice)
                iv_chat_voice_switch = it.findViewById(R.id.iv_chat_voice_switch)
                iv_chat_voice_send = it.findViewById(R.id.iv_chat_voice_send)
                tv_chat_voice_state = it.findViewById(R.id.tv_chat_voice_state)
                tv_chat_voice_time = it.findViewById(R.id.tv_chat_voice_time)
                tv_chat_voice_tip = it.findViewById(R.id.tv_chat_voice_tip)
            }
    }

    private fun initWidget() {
        rootView.run {
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
        }

        // Invisible rather than gone, so the delete and lock targets keep their space in the
        // layout until a press shows them.
        visibleOrInvisible(false, iv_chat_voice_delete!!, iv_chat_voice_fixed!!)
        val layoutParams = rl_chat_voice!!.layoutParams
        val mKeyboardHeight = App.instance.mmkv.getInt("keyboard_heigth", 0)
        // 布局高度取已记录的键盘高度，未记录时用 258dp
        layoutParams.height=if (mKeyboardHeight <= 0) 258.dp2px() else mKeyboardHeight
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT
        rl_chat_voice!!.layoutParams = layoutParams

        //设置语音开始录制按钮的宽和高
        val rlChatVoiceSwitchContainer =
            this.findViewById<RelativeLayout>(R.id.rl_chat_voice_switch_container)
        val layoutParams1 = rlChatVoiceSwitchContainer.layoutParams
        layoutParams1.width = 100.dp2px()
        layoutParams1.height = 100.dp2px()
        this.findViewById<RelativeLayout>(R.id.rl_chat_voice_switch_container).layoutParams =
            layoutParams1
    }

    private fun initValue() {
        // Uses the shared OpusRecorder instance and registers this view for its recording progress
        // callbacks.
        opusRecorder = OpusRecorder.getInstance()
        opusRecorder?.setRecordingCallback(this)
    }

    private fun bindListener() {
        // onTouch always returns true, so the click listener added next fires on this button only
        // after locked mode removes the touch listener.
        iv_chat_voice_switch!!.setOnTouchListener(this);
        this.viewOnClick()
    }


    /**
     * Widget sizing, recorder setup and listeners all depend on this callback, which runs after
     * inflation from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.initWidget()
        this.initValue()
        this.bindListener()
    }

    private fun viewOnClick() {
        //单击控件统一处理
        val singleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    iv_chat_voice_switch -> {
                        onClickVoiceSwitch()
                    }
                    iv_chat_voice_delete -> {
                        onClickVoiceDelete()
                    }
                    iv_chat_voice_send -> {
                        onClickVoiceSend()
                    }
                    else -> {
                    }
                }
            }
        }
        setViews(
            singleClickListener,
            iv_chat_voice_switch!!,
            iv_chat_voice_delete!!,
            iv_chat_voice_send!!
        )
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared before the asynchronous permission check, so a stale UP from an earlier
                // press cannot block this one.
                isActionUp = false
                (context as Activity).checkPermission({
                    if (isActionUp) return@checkPermission
                    isCanActionMove = true
                    // Each press gets a new file named by the current time in milliseconds, inside
                    // the directory OpusRecorder.recordDir.
                    fileNameOpus = "${OpusRecorder.recordDir}${File.separator}${System.currentTimeMillis()}.opus"
                    opusRecorder?.startRecording(fileNameOpus)
                    visibleOrGone(
                        true,
                        tv_chat_voice_state!!,
                        iv_chat_voice_delete!!,
                        iv_chat_voice_fixed!!
                    )
                    tv_chat_voice_tip!!.gone()
                    iv_chat_voice_switch!!.setImageResource(R.drawable.icon_voice_long_press_start)
                    tv_chat_voice_state!!.setText(R.string.unfix_send)
                    // The panel top is read before the overlay is added, because addTopWindowView
                    // sizes the overlay from parentY; the icon X positions are read after the
                    // icons have been made visible.
                    val location = IntArray(2)
                    rl_chat_voice!!.getLocationOnScreen(location)
                    parentY = location[1]
                    addTopWindowView()
                    iv_chat_voice_delete!!.getLocationOnScreen(location)
                    deleteX = location[0]
                    iv_chat_voice_fixed!!.getLocationOnScreen(location)
                    fixedX = location[0]
                }, PermissionGroups.storageInternetAudioPermissions)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isCanActionMove) {
                    actionMove(event)
                }
            }

            // A cancelled gesture discards the file only if the overlay was added, which means the
            // permission callback had actually started recording.
            MotionEvent.ACTION_CANCEL -> {
                isActionUp = true
                isCanActionMove = false
                if (isVoiceRecording) {
                    this.onClickVoiceDelete()
                }
            }

            MotionEvent.ACTION_UP -> {
                isActionUp = true
                isCanActionMove = false
                // Release resolves the drag target: delete discards, lock keeps recording and
                // switches to tap controls, and otherwise a running recording is sent.
                if (iv_chat_voice_delete!!.isSelected) {
                    this.onClickVoiceDelete()
                } else {
                    if (iv_chat_voice_fixed!!.isSelected) {
                        iv_chat_voice_fixed!!.gone()
                        iv_chat_voice_send!!.visible()
                        tv_chat_voice_state!!.text = ""
                        iv_chat_voice_switch!!.setImageResource(R.drawable.icon_voice_record_stop)
                        // Removing the touch listener lets the SingleClickListener receive taps,
                        // so the switch now pauses and resumes through onClickVoiceSwitch;
                        // resetLayout attaches the touch listener again.
                        iv_chat_voice_switch!!.setOnTouchListener(null)
                    } else {
                        if (opusRecorder?.isRecording() == true) {
                            onClickVoiceSend()
                        }
                    }
                }
            }
        }
        // Consuming every event keeps the gesture stream coming to this listener and stops the
        // click listener on the same view from firing.
        return true
    }

    private fun onClickVoiceSend() {
        Logger.log("dev", "onClickVoiceSend==========")
        opusRecorder?.stopRecording()
        // A duration below 1 is not handed to the listener; the tip string is formatted with 1 as
        // the minimum, and the layout is reset in both cases.
        if (timeCount < 1L) {
            SnackBarUtils.showSnackBar(
                String.format(
                    context.getString(R.string.audio_record_done_tip),
                    1
                )
            )
        } else {
            // The listener receives the file path and the last duration reported by recording().
            recordListener?.onSendVoice(fileNameOpus, timeCount)
        }
        resetLayout()
    }

    private fun onClickVoiceDelete() {
        opusRecorder?.stopRecording()
        // The partly written file is removed before the listener is told the recording was
        // cancelled.
        deleteFile(fileNameOpus)
        recordListener?.onCancelRecord()
        resetLayout()
    }

    private fun onClickVoiceSwitch() {
        // Taps act only in locked mode, entered by releasing over the lock icon. While recording,
        // the result of togglePause picks the label and icon; otherwise recording starts again
        // into the same path.
        if (iv_chat_voice_fixed!!.isSelected) {
            if (opusRecorder?.isRecording() == true) {
                val isPause = opusRecorder?.togglePause() ?: false
                Logger.log("dev", "isPause====$isPause")
                tv_chat_voice_state!!.text =
                    if (isPause) context.resources.getString(R.string.pause_voice) else ""
                iv_chat_voice_switch!!.setImageResource(if (isPause) R.drawable.icon_voice_record_start else R.drawable.icon_voice_record_stop)
            } else {
                Logger.log("dev", "start")
                tv_chat_voice_state!!.text = ""
                opusRecorder?.startRecording(fileNameOpus)
                iv_chat_voice_switch!!.setImageResource(R.drawable.icon_voice_record_stop)
            }
        }
    }


    // 录音期间在输入区上方盖一层透明的可点击视图，拦截其上方的触摸
    private fun addTopWindowView() {
        val params = WindowManager.LayoutParams().apply {
            this.x = 0
            this.y = 0
            // FLAG_NOT_FOCUSABLE leaves input focus with the activity window while the overlay
            // still takes touches.
            this.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            this.gravity = Gravity.TOP
            this.format = PixelFormat.TRANSLUCENT
            this.width = WindowManager.LayoutParams.MATCH_PARENT
            // The overlay covers the area above the panel; with a parentY of 1200 and a status bar
            // of 72px, it is 1128px tall.
            this.height = parentY - DensityUtil.getStatusBarHeight(context)
        }
        topWindowView = View(context).apply {
            this.isClickable = true
            this.setBackgroundResource(R.color.transparent)
        }
        (context as Activity).windowManager.addView(topWindowView, params)
        isVoiceRecording = true
    }

    private fun removeTopWindowView() {
        (context as Activity).windowManager.removeViewImmediate(topWindowView)
        isVoiceRecording = false
    }


    private fun actionMove(event: MotionEvent) {
        // Targets are armed only while the finger is at or below the panel's top edge. With
        // deleteX 40 and a delete width of 120, delete is selected for rawX up to 160; with fixedX
        // 900, lock is selected from rawX 900 on; anything in between means plain send.
        if (event.rawY >= parentY) {
            if (event.rawX <= deleteX + iv_chat_voice_delete!!.width) {
                iv_chat_voice_fixed!!.isSelected = false
                iv_chat_voice_delete!!.isSelected = true
                tv_chat_voice_state!!.setText(R.string.unfix_cancel_send)
            } else if (event.rawX >= fixedX) {
                iv_chat_voice_delete!!.isSelected = false
                iv_chat_voice_fixed!!.isSelected = true
                tv_chat_voice_state!!.setText(R.string.unfix_fixed_voice)
            } else {
                iv_chat_voice_delete!!.isSelected = false
                iv_chat_voice_fixed!!.isSelected = false
                tv_chat_voice_state!!.setText(R.string.unfix_send)
            }
        } else {
            iv_chat_voice_delete!!.isSelected = false
            iv_chat_voice_fixed!!.isSelected = false
            tv_chat_voice_state!!.setText(R.string.unfix_send)
        }
    }

    /**
     * Restores the idle state after a send or a discard: it hides the recording views, removes the
     * overlay, clears both selections, attaches the touch listener again after locked mode and
     * shows the tip.
     */
    private fun resetLayout() {
        tv_chat_voice_time!!.text = ""
        timeCount = 0
        tv_chat_voice_time!!.gone()
        iv_chat_voice_switch!!.setImageResource(R.drawable.icon_voice_long_press_stop)
        visibleOrGone(
            false,
            tv_chat_voice_time!!,
            tv_chat_voice_state!!,
            iv_chat_voice_delete!!,
            iv_chat_voice_fixed!!,
            iv_chat_voice_send!!
        )
        removeTopWindowView()
        iv_chat_voice_delete!!.isSelected = false
        iv_chat_voice_fixed!!.isSelected = false
        iv_chat_voice_switch!!.setOnTouchListener(this)
        tv_chat_voice_tip!!.visible()
    }

    /**
     * Playback callbacks are only logged by this view.
     */
    override fun playPaused(pauseDuration: Long) {
        Logger.log("dev", "playPaused===$pauseDuration")
    }

    override fun playFinish() {
        Logger.log("dev", "---------playFinish")
    }

    /**
     * The recorder passes a display string and a duration; the duration becomes timeCount, which
     * onClickVoiceSend checks.
     */
    override fun recording(progress: String, duration: Long) {
        timeCount = duration
        tv_chat_voice_time!!.visible()
        tv_chat_voice_time!!.text = progress
        Logger.log("dev", "recording===$progress" + "," + "-----" + duration)
    }
}
