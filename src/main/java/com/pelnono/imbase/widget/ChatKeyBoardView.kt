/*
 * A chat input bar that swaps between the soft keyboard and one of three bottom panels: the
 * emotion pager, the add-menu pager, which reuses the same container with a different adapter, and
 * the voice recorder. Taps on the emotion, add and voice buttons go through clickFunction, which
 * records layoutType, hides the keyboard and shows the chosen panel; tapping the same panel again
 * brings the keyboard back. The soft keyboard listener saves each reported keyboard height to
 * mmkv, and later inflations size the panels to that height. Typing swaps the add button for the
 * send button, and sending passes the text to the ChatInputListener.
 */
package com.pelnono.imbase.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.pelnono.base.App
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setSoftKeyBoardListener
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.util.KeyBoardListener
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.FaceCategroyAdapter
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.ChatMessageHelper
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.listener.ChatInputListener
import com.pelnono.imbase.listener.ClickListener
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.imbase.listener.VoiceRecordListener

/**
 * The host context is cast to both Activity and FragmentActivity throughout, so it must be a
 * FragmentActivity or those casts throw ClassCastException.
 */
class ChatKeyBoardView : RelativeLayout, View.OnClickListener, TextWatcher,
    VoiceRecordListener {
    private lateinit var mEtMsg: AtEditText
    private lateinit var mIvVioce: ImageView
    private lateinit var mCbEmotion: CheckBox
    private lateinit var mCbAdd: CheckBox
    private lateinit var mIvSend: TextView
    private lateinit var mRlEmotion: RelativeLayout
    private lateinit var viewPager: ViewPager
    private lateinit var mFaceTabs: PagerSlidingTabStrip
    private lateinit var adapter: FaceCategroyAdapter
    private lateinit var mViewChatVoice: ChatVoiceView
    private lateinit var mVerLine: View
    private var onOperationListener: ChatInputListener? = null

    private var isFriend = false

    private var isMyself = false
    private var menuChooseCallback: MenuChooseListener? = null

    private var groupTable : GroupTable? = null
    private var chatType = 0

    //标示 当前弹出的布局 0:隐藏
    private var layoutType = 0
    /**
     * Set by showKeyBoard(view); the next keyBoardShow callback then collapses any panel via
     * hideLayout(true) and clears it, and keyBoardHide clears it too.
     */
    private var clickEdit = false
    private var clickEditText : ClickListener? = null
    private var voiceRecordListener: VoiceRecordListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Builds a new adapter on every non-voice panel open, copying the current listeners and chat
     * state, so values given to the setters after creation reach the pager the next time a panel
     * opens.
     */
    private fun changeLayout(layoutType: Int) {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        adapter = FaceCategroyAdapter(fragmentManager, layoutType)
        adapter.onOperationListener = onOperationListener
        adapter.menuChooseCallback = menuChooseCallback
        adapter.friend = isFriend
        adapter.chatType = chatType
        adapter.myself = isMyself
        adapter.groupTable = groupTable

        setFaceData()
    }

    /**
     * Example: the emotion panel is open (layoutType 1) and emotion is tapped, so which equals
     * layoutType and the keyboard returns; if add (2) is tapped instead, the panel switches to the
     * add pager. An open voice panel also counts as shown here.
     */
    private fun clickFunction(which: Int, v: View) {
        val isShowEmotion = isShowEmotion() || mViewChatVoice.visibility == View.VISIBLE
        if (isShowEmotion && which == layoutType) {
            showKeyBoard(context)
            showKeyBoard(v)
        } else {
            // ADJUST_NOTHING is set before hiding the keyboard so the window does not resize while
            // the panel replaces the keyboard; showKeyBoard and hideLayout switch back to
            // ADJUST_RESIZE.
            layoutType = which
            (context as Activity).window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            hideKeyboard(context)
            showLayout(which)
            // Posted with zero delay, so it runs after this click handler returns and the
            // visibility changes above have been queued.
            postDelayed({ clickEditText?.click() }, 0)
            mCbEmotion.isChecked = layoutType == LAYOUT_TYPE_EMOTION
            mCbAdd.isChecked = layoutType == LAYOUT_TYPE_ADD

            // The cursor is shown only with the emotion panel; the add and voice panels hide it.
            setEdieTextCursorVisible(layoutType == LAYOUT_TYPE_EMOTION)
        }
    }

    /**
     * Each button gets its own listener that remembers which panel type it opens.
     */
    private fun getFunctionBtnListener(which: Int): View.OnClickListener {
        return object : OnClickListener {
            override fun onClick(v: View) {
                clickFunction(which, v)
            }
        }
    }

    private fun initListener() {
        mCbAdd.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_ADD))
        mCbEmotion.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_EMOTION))
        // Does nothing while VideoChatManager reports remoteUserId as true.
        mIvVioce.setOnClickListener {
            if (VideoChatManager.getInstance().remoteUserId) {
                return@setOnClickListener
            }

            groupTable?.let {
                // In a group chat the panel opens only when the permission check reports false;
                // when it reports true, the returned content is sent as a system message to the
                // group instead.
                GroupMemberManager.getInstance().checkSendPermission(context,it.id){
                        isPermission,content->

                    if(isPermission){

                        clickEditText?.click()
                        setEdieTextCursorVisible(false)

                        ChatMessageHelper.instance.sendSystemMsg(it.id,chatType,it.name,it.avatar?:"",content)
                    }else{
                        clickFunction(LAYOUT_TYPE_VOICE, mIvVioce)
                    }
                }
            }?:let {
                // Reached when groupTable is null, so non-group chats open the voice panel
                // directly.
                clickFunction(LAYOUT_TYPE_VOICE, mIvVioce)
            }
        }
        mEtMsg.setOnClickListener { view -> showKeyBoard(view) }
        mIvSend.setOnClickListener(this)
        // Routes the recorder's onSendVoice and onCancelRecord callbacks to this view, which
        // forwards or handles them below.
        findViewById<ChatVoiceView>(R.id.view_chat_voice).setVoiceRecordListener(this)
    }

    private fun initView(context: Context) {
        // Runs in the constructor, so the children exist when onFinishInflate looks them up.
        addView(inflate(context, R.layout.layout_chat_tool_box, null))
    }

    private fun initWidget() {
        mIvVioce = findViewById(R.id.toolbox_iv_vioce)
        mEtMsg = findViewById(R.id.toolbox_et_msg)
        mVerLine = findViewById(R.id.v_line)
        mCbEmotion = findViewById(R.id.toolbox_cb_emotion)
        mCbAdd = findViewById(R.id.toolbox_cb_add)
        mIvSend = findViewById(R.id.iv_chat_send)
        mRlEmotion = findViewById(R.id.toolbox_rl_face)
        viewPager = findViewById(R.id.toolbox_vp_face)
        mFaceTabs = findViewById(R.id.toolbox_tabs)
        mViewChatVoice = findViewById(R.id.view_chat_voice)
        // 0 means no keyboard height has been saved yet; the panels then keep their layout height.
        val height = App.instance.mmkv.getInt("keyboard_heigth", 0)
        if (height > 0) {
            val layoutParamsEmotion = viewPager.layoutParams
            layoutParamsEmotion.height = height
            viewPager.layoutParams = layoutParamsEmotion
            val layoutParamsVoice = mViewChatVoice.layoutParams
            layoutParamsVoice.height = height
            mViewChatVoice.layoutParams = layoutParamsVoice
        }
        // A default emotion adapter exists from inflation, so setOnOperationListener can assign to
        // it before any panel has opened.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        adapter = FaceCategroyAdapter(fragmentManager, LAYOUT_TYPE_EMOTION)
        mEtMsg.requestFocus()
        // The field takes focus, but its cursor stays hidden until the keyboard is requested.
        setEdieTextCursorVisible(false)
        mEtMsg.addTextChangedListener(this)
        (context as Activity).setSoftKeyBoardListener(object : KeyBoardListener {
            override fun keyBoardHide(height: Int) {
                clickEdit = false
            }

            override fun keyBoardShow(height: Int) {
                onKeyboardStateChanged(height)
                if (clickEdit) {
                    hideLayout(true)
                    clickEdit = false
                }
            }
        })
    }

    private fun isShowEmotion(): Boolean {
        return mRlEmotion.visibility == View.VISIBLE
    }

    private fun isVoiceRecording(): Boolean {
        return mViewChatVoice.isVoiceRecording
    }

    /**
     * Every height is saved, but the pager only grows. Example: pager 600, keyboard 800 makes the
     * pager 800; a later 500 leaves it at 800 but stores 500, which the next initWidget applies to
     * both panels.
     */
    private fun onKeyboardStateChanged(keyboardHeight: Int) {
        App.instance.mmkv.putInt("keyboard_heigth", keyboardHeight)
        val layoutParams = viewPager.layoutParams
        if (keyboardHeight > layoutParams.height) {
            layoutParams.height = keyboardHeight
            viewPager.layoutParams = layoutParams
        }
    }

    private fun setFaceData() {
        // The adapter is refreshed with an empty list before it is attached to the pager.
        adapter.refresh(ArrayList())
        viewPager.adapter = adapter
        mFaceTabs.viewPager = viewPager
        // Both branches hide the tab strip.
        if (layoutType == LAYOUT_TYPE_ADD) {
            mFaceTabs.visibility = GONE
        } else {
            mFaceTabs.visibleOrGone(false)
        }
    }

    /**
     * Marks clickEdit, then after 250 ms hides both panels, shows the cursor and restores
     * ADJUST_RESIZE; this overload takes a View, the one below takes a Context.
     */
    private fun showKeyBoard(view: View) {
        clickEdit = true
        view.postDelayed({
            setEdieTextCursorVisible(true)
            mRlEmotion.gone()
            mViewChatVoice.gone()
            (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }, 250)
    }

    private fun showLayout(layoutType: Int) {
        if (layoutType == LAYOUT_TYPE_VOICE) {
            mViewChatVoice.visible()
            mRlEmotion.gone()
        } else {
            // The emotion and add types both use mRlEmotion; only the adapter built by
            // changeLayout differs.
            changeLayout(layoutType)
            mRlEmotion.visible()
            mViewChatVoice.gone()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * With text present the send button replaces the add button; with empty text they swap back.
     */
    override fun afterTextChanged(s: Editable) {
        (context as Activity).runOnUiThread {
            if (s.isNotEmpty()) {
                mCbAdd.visibility = View.GONE
                mIvSend.visibility = View.VISIBLE
            } else {
                mCbAdd.visibility = View.VISIBLE
                mIvSend.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles every input control together and swaps the edit field background to match.
     */
    fun disabled(isDisabled: Boolean) {
        if (isDisabled) {
            mCbEmotion.isEnabled = false
            mCbAdd.isEnabled = false
            mEtMsg.isEnabled = false
            mEtMsg.background = ContextCompat.getDrawable(context, R.drawable.corners_chat_edit_disabled)
            mIvVioce.isEnabled = false
            mIvSend.isEnabled = false
        } else {
            mIvVioce.isEnabled = true
            mCbEmotion.isEnabled = true
            mCbAdd.isEnabled = true
            mEtMsg.isEnabled = true
            mIvSend.isEnabled = true
            mEtMsg.background = ContextCompat.getDrawable(context, R.drawable.corners_chat_edit)
        }
    }

    fun hideKeyboard(context: Context?) {
        val activity = context as Activity?
        if (activity != null) {
            val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            val manager = systemService as InputMethodManager
            // Hides only when some view in the activity holds focus, since its window token is
            // needed.
            if (manager.isActive && activity.currentFocus != null) {
                manager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }
    }

    /**
     * layoutType is left unchanged, so after hiding, the next tap on the same button opens that
     * panel again. smoothToBottom also fires the clickEditText callback.
     */
    fun hideLayout(smoothToBottom: Boolean) {
        mRlEmotion.visibility = GONE
        mViewChatVoice.gone()
        if (mCbEmotion.isChecked) {
            mCbEmotion.isChecked = false
        }
        if (mCbAdd.isChecked) {
            mCbAdd.isChecked = false
        }
        mEtMsg.requestFocus()
        mEtMsg.findFocus()
        (context as Activity).window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        if (smoothToBottom) {
            clickEditText?.click()
        }
    }

    val emotionBox: CheckBox
        get() = mCbEmotion

    fun getAddBox(): CheckBox {
        return mCbAdd
    }

    val sendBox: TextView
        get() = mIvSend

    fun getEditText(): AtEditText {
        return mEtMsg
    }

    /**
     * Returns true while recording (nothing hidden) or when an open panel was just closed; returns
     * false only when no panel was showing.
     */
    fun isShowLayout(): Boolean {
        if (!isVoiceRecording()) {
            if (isShowEmotion() || mViewChatVoice.visibility == VISIBLE) {
                hideLayout(false)
                return true
            }
            return false
        }
        return true
    }

    val popSpace: View
        get() = mVerLine

    fun getmIvVioce(): ImageView {
        return mIvVioce
    }

    fun ivSendEnable(): Boolean {
        return mIvSend.isEnabled
    }

    //以下方法为声音发送
    override fun onSendVoice(voicePath: String, time: Long) {
        // Forwards the recording to the listener given in setVoiceRecordListener; with none set,
        // the recording is dropped.
        voiceRecordListener?.onSendVoice(voicePath, time)
    }

    /**
     * Hides the voice panel, and the cancel is not forwarded to voiceRecordListener.
     */
    override fun onCancelRecord() {
        super.onCancelRecord()
        findViewById<ChatVoiceView>(R.id.view_chat_voice).gone()
    }

    override fun onClick(v: View) {
        // Needs an operation listener. Empty text sends nothing; text over 500 UTF-16 chars shows
        // a snackbar and stays in the field; otherwise it is sent and the field cleared, which
        // flips the buttons back through afterTextChanged.
        if (v === mIvSend && onOperationListener != null) {
            val content = mEtMsg.text.toString()
            if (content.isEmpty()) return
            if(content.length > 500){
                SnackBarUtils.instance
                    .showSnackBarRes(R.string.error_max_length_tip)
                return
            }
            onOperationListener?.send(content)
            mEtMsg.setText("")
        }
    }

    /**
     * Lookups come before listeners because initListener uses the lateinit views that initWidget
     * assigns.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initWidget()
        initListener()
    }

    fun setChatType(chatType: Int) {
        this.chatType = chatType
    }

    fun setClickEditText(clickEditText: ClickListener?) {
        this.clickEditText = clickEditText
    }

    fun setEdieTextCursorVisible(visible: Boolean) {
        mEtMsg.isCursorVisible = visible
    }

    fun setGroupTable(groupTable: GroupTable?) {
        this.groupTable = groupTable
    }

    fun setMenuChooseCallback(menuChooseCallback: MenuChooseListener?) {
        this.menuChooseCallback = menuChooseCallback
    }

    fun setMyself(myself: Boolean) {
        isMyself = myself
    }

    fun setOnOperationListener(onOperationListener: ChatInputListener?) {
        this.onOperationListener = onOperationListener
        // adapter is lateinit, so calling this before onFinishInflate throws
        // UninitializedPropertyAccessException.
        adapter.onOperationListener = onOperationListener
    }

    fun setVoiceRecordListener(voiceRecordListener: VoiceRecordListener?) {
        this.voiceRecordListener = voiceRecordListener
    }

    fun updateIsFriend(isFriend: Boolean) {
        this.isFriend = isFriend
    }

    /**
     * Values for layoutType; EMOTION and ADD are also passed to FaceCategroyAdapter to pick its
     * content.
     */
    companion object {
        const val LAYOUT_TYPE_HIDE = 0
        const val LAYOUT_TYPE_EMOTION = 1
        const val LAYOUT_TYPE_ADD = 2
        const val LAYOUT_TYPE_VOICE = 3
    }

    fun showKeyBoard(context: Context?){
        val activity = context as Activity?
        if (activity != null) {
            val view = activity.currentFocus
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput toggles, so it closes the keyboard if it is already showing.
            imm.showSoftInputFromInputMethod(view?.windowToken, 0)
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
