/*
 * Bottom comment bar that turns the typed text into a DiscussModel and passes it to callback,
 * either as a top-level comment or as a reply prepared by applyReplyTarget. The @ button opens a
 * bottom dialog that picks a visibility (power) and puts a matching @ prefix in front of the text.
 * The selection listener keeps the cursor out of that prefix, and the send path strips it again.
 * Reply fields, power and atPrefix are shared state that the send path resets after each comment.
 * initAtNoticePop must run before setupListeners; onFinishInflate does this for views inflated
 * from XML, so a view built in code has to call both itself.
 */
package com.pelnono.basemoments.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.model.DiscussBeanRemark
import com.pelnono.basemoments.model.type.CommentAuthType
import com.pelnono.user.ui.CheckUserActivity
import com.yh.app_core.log.Logger

class CommentboardView : RelativeLayout, View.OnClickListener {

    /**
     * Comes from AppManager's top activity, not from context, and supplies the window, soft input
     * service and runOnUiThread.
     */
    lateinit var activity: Activity
    lateinit var commentAtNoticePop: PopBottomActionDialog
    lateinit var commentboard_input: CommentEditText
    lateinit var commentboard_send: TextView
    lateinit var commentboard_at: ImageView
    var callback: CommonForDataCallBack<DiscussModel>? = null

    /**
     * -1 marks a top-level comment; any other value makes sendComment build a reply.
     */
    var replyUserId: Long = -1
    var parUserId: Long? = null
    /**
     * Appended to parentIds only when a reply is sent; "-1" is the reset value.
     */
    var parentId: String = "-1"
    var parentIds: ArrayList<String> = ArrayList()
    var userList: ArrayList<Long> = ArrayList()
    var replyUserNickName: String? = null
    /**
     * The @ tag currently at the start of the input, or empty. Code strips it by its length, not
     * by matching its characters.
     */
    private var atPrefix = ""
    /**
     * Visibility sent with the comment; ALL unless the @ dialog or applyReplyTarget changed it.
     */
    var power = CommentAuthType.ALL.type
    /**
     * Guards afterTextChanged against running again while it is still handling a change.
     */
    private var handlingTextChange = false

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        val inflaterView = inflate(context, R.layout.layout_comment_board, null)
        addView(
            inflaterView
        )
        // The !! throws if AppManager tracks no activity when the view is built.
        activity = AppManager.instance().topActivity()!!
        commentboard_input = inflaterView.findViewById(R.id.commentboard_input)
        commentboard_send = inflaterView.findViewById(R.id.commentboard_send)
        commentboard_at = inflaterView.findViewById(R.id.commentboard_at)
    }

    /**
     * Wires the send, input and @ buttons, the cursor guard for the prefix and the send-button
     * state. commentAtNoticePop must already exist.
     */
    fun setupListeners() {
        commentboard_input.setOnClickListener(this)
        commentboard_send.setOnClickListener(this)
        commentboard_at.setOnClickListener {
            setEdieTextCursorVisible(true)
            if (commentAtNoticePop.isShowing) { //显示状态
                commentAtNoticePop.dismiss() //隐藏
            } else {
                commentAtNoticePop.showAtBottom(activity.window.decorView) //显示
            }
        }
        commentboard_send.isClickable = false
        commentboard_input.setEditTextSelectChange(object : CommentEditText.EditTextSelectChange{
            override fun change(curPos: Int) {
                // With atPrefix "@x " (length 3), a cursor at 1 moves to 3, or to the text length
                // if the text is now shorter than the prefix.
                if (!TextUtils.isEmpty(atPrefix)&&curPos < atPrefix.length) {
                    commentboard_input.setSelection(if (commentboard_input.text!!.length < atPrefix.length)commentboard_input.text!!.length else atPrefix.length)
                }
            }

            // Called by the input when the @ tag is removed, so the next send goes out as ALL with
            // nothing stripped.
            override fun cleanAt() {
                power = CommentAuthType.ALL.type
                atPrefix = ""
            }
        })
        commentboard_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if(handlingTextChange) return
                handlingTextChange = true
                // Empty text leaves send unclickable and dimmed at white_50; any character enables
                // it at white_80.
                var color = if (s.length > 0) R.color.color_white_80 else R.color.color_white_50
                activity.runOnUiThread {
                    commentboard_send.isClickable = s.length > 0
                    commentboard_send.setTextColor(ContextCompat.getColor(context, color))
                }
                handlingTextChange = false
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.log("$s--beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.log("$s--onTextChanged")
            }
        })
    }


    fun initAtNoticePop() {
        setEdieTextCursorVisible(false)
        val itemList = ArrayList<BottomActionItemModel>()
        itemList.add(BottomActionItemModel(context.getString(R.string.Only_publisher_and_friend_can_see), 1))
        itemList.add(BottomActionItemModel(context.getString(R.string.Only_publisher_can_see), 2))
        // Item ids 1 and 2 come back as itemPos. 2 means publisher only, and any other id means
        // publisher and friends.
        commentAtNoticePop = PopBottomActionDialog(context, context.getString(R.string.commentboard_send), itemList, { itemPos ->
            //点击回调
            if (itemPos == 2) {
                power = CommentAuthType.ONLYAUTHOR.type
                var curInput = commentboard_input.text.toString()
                if (TextUtils.isEmpty(curInput)) { //空
                } else {
                    // The old prefix is removed by length before the new one is added. Switching
                    // from "@friend " with text "@friend hi" leaves "hi", which then gets the new
                    // prefix. With atPrefix empty, the whole text is kept.
                    if (curInput.length >= atPrefix.length ) {
                        curInput = curInput.substring(atPrefix.length)
                    }
                }
                atPrefix = "@" + context.getString(R.string.only_publisher) + " "
                val input = atPrefix + curInput
                commentboard_input.requestFocus()
                // setText triggers afterTextChanged, which enables send because the prefix alone
                // is non-empty.
                commentboard_input.setText(input)
                commentboard_input.setPower(power)
                commentboard_input.setSelection(input.length)
            } else {
                power = CommentAuthType.FRIEND.type
                var curInput = commentboard_input.text.toString()
                if (TextUtils.isEmpty(curInput)) { //空
                } else {
                    if (curInput.length >= atPrefix.length ) {
                        curInput = curInput.substring(atPrefix.length)
                    }
                }
                atPrefix = "@" + context.getString(R.string.friend) + " "
                val input = atPrefix + curInput
                commentboard_input.requestFocus()
                commentboard_input.setText(input)
                commentboard_input.setPower(power)
                commentboard_input.setSelection(input.length)
            }

        })
    }

    fun setEdieTextCursorVisible(visible: Boolean) {
        commentboard_input.isCursorVisible = visible
    }

    /**
     * Clears the text and power. The @ button is enabled only while the hint is the default input
     * hint, so reply hints disable it.
     */
    fun setEditTextHint(hint: String) {
        commentboard_input.setText("")
        commentboard_input.hint = hint
        power = CommentAuthType.ALL.type
        if (context.getString(R.string.commentboard_input_hint).equals(hint)) {
            commentboard_at.isEnabled = true
            commentboard_at.setBackgroundResource(R.drawable.commentboardat_at)
        } else {
            commentboard_at.isEnabled = false
        }
    }

    override fun onClick(v: View) {
        if (v === commentboard_send) {
            // An empty user key opens CheckUserActivity and sends nothing.
            if ("" == App.instance.getUserInfo.key) {
                //没登陆
                val intent = Intent(context, CheckUserActivity::class.java)
                context.startActivity(intent)
                return
            }
            val commentContent = commentmsg
            if (TextUtils.isEmpty(commentContent.trim { it <= ' ' })) { //空
                ToastUtils.warn(R.string.commentboard_discuss_notnull)
                return
            }
            // Catches a text that is only the tag. "@friend " trims to "@friend", which equals the
            // trimmed prefix.
            if (commentContent.equals(atPrefix.trim { it <= ' ' })) { //空
                ToastUtils.warn(R.string.commentboard_discuss_notnull)
                return
            }
            var stxt = commentContent
            // With prefix "@friend " (8) and content "@friend hi" (10), the rest is "hi". It is
            // sent without the tag unless power is ALL. With no prefix, the whole content is
            // checked and sent unchanged.
            if (commentContent.length > atPrefix.length) {
                val subTxt = commentContent.substring(atPrefix.length)
                if (TextUtils.isEmpty(subTxt.trim { it <= ' ' })) { //空
                    ToastUtils.warn(R.string.commentboard_discuss_notnull)
                    return
                }
                if (power != CommentAuthType.ALL.type) {
                    stxt = commentContent.substring(atPrefix.length)
                }
            }
            // sendComment reads power and the reply fields before it resets them, so it must run
            // before the text and prefix are cleared.
            sendComment(stxt)
            commentboard_input.setText("")
            commentboard_input.hint = context.getString(R.string.commentboard_input_hint)
            atPrefix = ""
            commentboard_at.isEnabled = true
            hideSoftInput()
        } else if (v === commentboard_input) {
            showKeyboardDelayed(v)
        }
    }

    /**
     * Trims characters <= ' ' from both ends. It first advances startIndex, then walks endIndex
     * back. "  ab " gives start 2, end 2, "ab". All-blank or empty input ends with start past end
     * and returns "".
     */
    val commentmsg:String
        get() {
            var m = commentboard_input.text.toString()
            var startIndex = 0
            var endIndex = m.length -1
            var isCharacter = false;
            while (startIndex <= endIndex) {
                var c = if(isCharacter) m[endIndex] else m[startIndex];
                if(!isCharacter){
                    if (c <= ' ') {
                        startIndex++
                    } else {
                        isCharacter = true;
                    }
                }else{
                    if (c > ' ') {
                        break;
                    }
                    endIndex--;
                }

            }
            return m.subSequence(startIndex,endIndex+1).toString();
        }

    /**
     * Builds the model from power, content and the current user's avatar and nickname in a JSON
     * remark, hands it to callback, then resets reply state and power.
     */
    fun sendComment(content: String) {
        val disModel = DiscussModel()
        disModel.power = power
        disModel.content = content
        val remark = DiscussBeanRemark()
        remark.avatar = App.instance.getUserInfo.avatar
        remark.nickName = App.instance.getUserInfo.nickName
        // A top-level comment records the sender as parUserId. A reply keeps the target's
        // parUserId, adds parentId to the chain and adds the replied-to user once.
        if (replyUserId == -1L) {
            //不是二级回复
            disModel.parUserId = App.instance.getUserInfo.id
        } else {
            disModel.replyUserId = replyUserId
            disModel.parUserId = parUserId
            remark.parentNickName = replyUserNickName
            parentIds.add(parentId)
            disModel.parentIds = ArrayList(parentIds)
            if (!userList.contains(replyUserId)) {
                userList.add(replyUserId)
            }
        }
        disModel.userList = ArrayList(userList)
        disModel.remark = remark.toJson()
        // Lists were copied into the model above, so clearing them below does not change what the
        // callback received.
        if (callback != null) {
            callback!!.callBack(disModel)
        }
        //重置
        //清空副本
        parentIds.clear()
        //重置回复相关信息
        replyUserId = -1
        parentId = "-1"
        power = CommentAuthType.ALL.type
        parUserId = null

        userList.clear()

        commentboard_input.clearFocus()
    }

    /**
     * Prepares the next send as a reply to disModel: it opens the keyboard, sets a
     * "reply"+nickname hint and copies the target's chain, users and power.
     */
    fun applyReplyTarget(disModel: DiscussModel) {
        val pids: ArrayList<String> = ArrayList()
        showKeyboard()
        val remark = App.instance.gson.fromJson(disModel.remark, DiscussBeanRemark::class.java)
        // setEditTextHint clears the text, sets power to ALL and disables the @ button. This must
        // come before power is assigned below.
        setEditTextHint("${context.getString(R.string.reply)}${remark.nickName}")
        remark.parentNickName = remark.nickName
        if (disModel.parentIds != null) {
            pids.addAll(disModel.parentIds!!)
        }
        // Throws if userId or userList is null. userList is a copy of disModel's list.
        replyUserId = disModel.userId!!
        parentId = disModel.discussId
        userList = ArrayList(disModel.userList!!)
        parentIds = pids
        replyUserNickName = remark.parentNickName
        parUserId = disModel.parUserId
        // The reply inherits the target comment's visibility, overriding the ALL set by
        // setEditTextHint.
        power = disModel.power
    }

    /**
     * Focuses the input first, so the activity's current focus is normally the input when the
     * keyboard is requested.
     */
    fun showKeyboard() {
        commentboard_input.requestFocus()
        val imm = AppManager.instance().topActivity()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = activity.currentFocus
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * After 250 ms, shows the cursor and lets the window resize so the bar moves above the
     * keyboard.
     */
    private fun showKeyboardDelayed(view: View) {
        view.postDelayed({
            //显示输入框
            setEdieTextCursorVisible(true)
            //activity内容随输入法弹出而上移变化
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }, 250)
    }

    /**
     * Hides the keyboard only when the input method is active and some view holds focus.
     */
    fun hideSoftInput() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            val focusView = activity.currentFocus
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        }
    }

    /**
     * Runs only when the view is inflated from XML. It creates the dialog before the listeners
     * that use it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        initAtNoticePop()
        setupListeners()
    }
}
