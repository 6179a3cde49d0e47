/*
 * Provides an edit text that shows a clear icon at its right edge while it holds text and, after a
 * focus change, only while it is focused. Tapping the icon empties the field. The view registers
 * itself for its own focus and text-change callbacks, and these drive the icon's visibility. Taps
 * are found by hit-testing ACTION_UP coordinates against the icon's area, since compound drawables
 * receive no click events.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.pelnono.base.R
import com.yh.app_core.log.Logger

/**
 * Describe:清除输入框的自定义View
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
    android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener,
    TextWatcher {
    /**
     * 删除按钮的引用
     */
    private  var mClearDrawable: Drawable? = null

    /**
     * 设置删除按钮的图标
     */
    fun setDrawable(mClearDrawable: Drawable) {
        this.mClearDrawable = mClearDrawable
        // setCompoundDrawables draws with the bounds already set, so they are fixed to the
        // intrinsic size here. The new icon appears only the next time setClearIcon runs.
        mClearDrawable.setBounds(0, 0, mClearDrawable.intrinsicWidth, mClearDrawable.intrinsicHeight)
    }

    /**
     * 初始化数据
     */
    private fun init() {
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_input_clear)
        mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
        // 默认设置隐藏图标
        setClearIcon(false)
        // 设置焦点改变的监听
        onFocusChangeListener = this
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this)
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     * @param visible
     */
    private fun setClearIcon(visible: Boolean) {
        // Only the right compound drawable, at index 2, is replaced. The left, top and bottom ones
        // are kept.
        val right = if (visible) mClearDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    override fun afterTextChanged(s: Editable) {
        Logger.log("afterTextChanged")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log( "beforeTextChanged")
    }

    /**
     * 获得焦点且有内容时显示清除图标
     * @param hasFocus 是否获得焦点
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus always hides the icon, while gaining focus shows it only when the text is
        // non-empty.
        if (hasFocus) {
            setClearIcon(text!!.isNotEmpty())
        } else {
            setClearIcon(false)
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     *
     * @param text  输入框中的内容
     * @param start 开始
     * @param lengthBefore
     * @param lengthAfter
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // This one method overrides both TextView's onTextChanged hook and the TextWatcher
        // callback registered in init, so it can run twice per edit, and both runs set the same
        // state. It ignores focus, so setting text on an unfocused field shows the icon.
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        setClearIcon(text.isNotEmpty())
    }
    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间，且竖直方向在图标范围内，我们就算点击了图标
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // In this class the right slot is filled only by setClearIcon, so a hidden icon never
        // clears text.
        if (compoundDrawables[2] != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // For example, width 600, paddingRight 20 and a 48-pixel icon give 532 < x < 580,
                // and height 100 gives 26 < y < 74 with integer division.
                val isInnerWidth = event.x > width - paddingRight - mClearDrawable!!.intrinsicWidth && event.x < width - paddingRight
                val isInnerHeight = event.y > (height - mClearDrawable!!.intrinsicHeight) / 2 && event.y < (
                        height + mClearDrawable!!.intrinsicHeight) / 2
                if (isInnerWidth && isInnerHeight) {
                    setText("")
                }
            }
        }
        // The event still reaches EditText, so cursor placement and focus work on every tap,
        // including one that cleared the text.
        return super.onTouchEvent(event)
    }

    /**
     * This must stay below the mClearDrawable declaration: initializers run in order, so an
     * earlier init would have its drawable reset to null.
     */
    init {
        init()
    }
}
