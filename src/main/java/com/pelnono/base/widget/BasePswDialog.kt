/*
 * Shows a bottom-anchored, full-width password dialog whose submit button can be clicked only
 * while the field holds text. initView sizes the window and looks up the views, and initEvent then
 * wires the submit click, the input filters and a text watcher onto them. Typing hides any visible
 * error tip. A touch-down outside the window hides the keyboard, and the keyboard-hidden callback
 * dismisses the dialog.
 */
package com.pelnono.base.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.R
import com.pelnono.base.common.SpaceInputFilter
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.KeyBoardListener
import com.pelnono.base.util.KeyboardUtils
import com.pelnono.base.widget.base.BaseDialog
import com.yh.app_core.log.Logger

/**
 * Describe:底部弹出的密码验证对话框
 */
open class BasePswDialog(context:Context?, protected  var commonCallBack: CommonForDataCallBack<String>?): BaseDialog(context!!, R.style.inputDialog),
    KeyBoardListener {

    /**
     * These are null until initView assigns them, and initEvent and setSubmitOperateView
     * dereference them with !!, so they must be used only after initView has run.
     */
    protected var mEtPsw: NullMenuEditText? = null
    protected  var mTvErrorTip: TextView? = null
    protected var mTvSubmit: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_validation_psw
    }

    override fun initEvent() {
        mTvSubmit!!.setOnClickListener(this)
        setSubmitOperateView(false)
        // Input passes through SpaceInputFilter and then a 16-character length cap, so pasted text
        // longer than 16 characters is cut to 16.
        mEtPsw!!.filters = arrayOf<InputFilter>(SpaceInputFilter(), InputFilter.LengthFilter(16))
        mEtPsw!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.log( "onTextChanged")
            }

            override fun afterTextChanged(s: Editable) {
                // This runs on every edit, so clearing the field back to empty disables submit
                // again. The error tip is made INVISIBLE rather than GONE, so the layout keeps its
                // height.
                setSubmitOperateView(s.isNotEmpty())
                if (mTvErrorTip!!.visibility == View.VISIBLE){
                    mTvErrorTip!!.visibility = View.INVISIBLE
                    mTvErrorTip!!.text = ""
                }

            }

        })
    }

    override fun initView() {
        window?.setGravity(Gravity.BOTTOM) //此处可以设置dialog显示的位置为底部
        val p = window?.attributes //获取对话框当前的参数值
        p?.width = WindowManager.LayoutParams.MATCH_PARENT //宽度填充满屏
        p?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = p
        mEtPsw = findView(R.id.et_validation_psw) as NullMenuEditText
        mTvErrorTip = findView(R.id.tv_validation_error_tip) as TextView
        mTvSubmit = findView(R.id.tv_validation_submit) as TextView
    }

    /**
     * Closing the keyboard closes the dialog too, because the dialog dismisses as soon as the
     * keyboard is reported hidden.
     */
    override fun keyBoardHide(height: Int) {
        dismiss()
    }

    override fun keyBoardShow(height: Int) {
        Logger.log( "keyBoardShow")
    }


    /**
     * With click false, the listener set in initEvent stays attached, but taps no longer trigger
     * it. Only the text colour marks the state.
     */
    fun setSubmitOperateView(click: Boolean) {
        mTvSubmit!!.isClickable = click
        if (click) {
            mTvSubmit!!.setTextColor(ContextCompat.getColor(context, R.color.color_bg_4e7fff))
        } else {
            mTvSubmit!!.setTextColor(ContextCompat.getColor(context, R.color.color_blue_40))
        }
    }

    /**
     * A touch is outside when it lies more than slop pixels left of or above the window, or beyond
     * the decor view's width or height. With slop 8 and width 1080, x = -9 and x = 1081 are
     * outside, while x = -5 is inside. Without a decor view, the right and bottom limits fall back
     * to slop.
     */
    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window?.decorView
        return x < -slop || y < -slop || x > decorView?.width ?: + slop || y > (decorView?.height
            ?: slop)
    }

    fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_DOWN
                && isOutOfBounds(context, event)
                && window?.peekDecorView() != null
    }

    /**
     * An outside touch-down only hides the keyboard here, and closing then follows through
     * keyBoardHide. The event still goes to the default Dialog handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (this.isShowing) {
            if (shouldCloseOnTouch(context, event)) {
                mEtPsw?.let { KeyboardUtils.hideKeyboard(context, it) }
            }
        }
        return super.onTouchEvent(event)
    }
}
