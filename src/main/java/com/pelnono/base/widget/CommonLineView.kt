/*
 * A custom LinearLayout that inflates one line layout holding left, center and right text plus a
 * center EditText. It reads optional texts and a center style from XML attributes and exposes
 * getters and setters for them. The views are found lazily after inflation. initAttrs stores the
 * attribute values and initView later copies them into the views, so initAttrs must run first.
 * valueStyle picks whether the center TextView or the EditText is visible.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnono.base.R
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible

class CommonLineView : LinearLayout {

    private var leftText: String? = null
    private var centerText: String? = null
    private var rightText: String? = null
    private var centerEditHint: String? = null
    private var centerEditText: String? = null

    private val tvLeft: TextView by lazy {
        findViewById<TextView>(R.id.tv_left)
    }
    private val tvCenter: TextView by lazy {
        findViewById<TextView>(R.id.tv_center)
    }
    private val editCenter: EditText by lazy {
        findViewById<EditText>(R.id.edit_center)
    }
    private val tvRight: TextView by lazy {
        findViewById<TextView>(R.id.tv_right)
    }

    //这是我们自定义View的属性，用于标识是否使用EditText还是TextView，默认使用TextView
    private var valueStyle = STYLE_TEXT

    /**
     * Only inflates. No attributes are read and initView is not run, so center visibility stays as
     * the layout defines it until setValueStyle is called.
     */
    constructor(context: Context) : super(context) {
        inflateView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateView(context)
        initAttrs(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Also runs initView here. When the view is inflated from XML, onFinishInflate runs it
        // again and rewrites the same values.
        inflateView(context)
        initAttrs(context, attrs)
        initView()
    }

    /**
     * 初始化布局
     */
    private fun inflateView(context: Context) {
        // With a null root, the inflated layout's own layout params are dropped and addView gives
        // it default ones.
        val view = inflate(context, R.layout.layout_common_line_item, null)
        addView(view)
    }

    /**
     * 初始化自定义View的属性
     */
    private fun initAttrs(context: Context, attrs: AttributeSet) {


        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLineView)

        // Keeps STYLE_TEXT when the attribute is absent. Missing text attributes come back null,
        // and initView then leaves those views untouched.
        valueStyle = typedArray.getInt(
            R.styleable.CommonLineView_common_center_type, valueStyle
        )

        leftText = typedArray.getString(R.styleable.CommonLineView_common_left_text)
        centerText = typedArray.getString(R.styleable.CommonLineView_common_center_text)
        rightText = typedArray.getString(R.styleable.CommonLineView_common_right_text)
        centerEditHint =
            typedArray.getString(R.styleable.CommonLineView_common_center_edit_hint)
        centerEditText =
            typedArray.getString(R.styleable.CommonLineView_common_center_edit_text)
        // Returns the TypedArray to the framework, so it must not be read after this.
        typedArray.recycle()
    }

    /**
     * 初始化信息
     */
    private fun initView() {
        //初始化整个控件
        setShowStyleView(valueStyle)

        leftText?.let {
            tvLeft.text = it
        }

        centerText?.let {
            tvCenter.text = it
        }

        rightText?.let {
            tvRight.text = it
        }

        centerEditHint?.let {
            editCenter.hint = it
        }

        centerEditText?.let {
            editCenter.setText(it)
        }
    }

    /**
     * 显示对应的中间内容
     */
    private fun setShowStyleView(valueStyle: Int) {

        // Any value other than STYLE_TEXT or STYLE_EDIT changes no visibility.
        when (valueStyle) {
            STYLE_TEXT -> {
                tvCenter.visible()
                editCenter.gone()
            }
            STYLE_EDIT -> {
                tvCenter.gone()
                editCenter.visible()
            }
        }
    }

    /**
     * 获取中间的内容
     */
    fun getCenterText(): String {
        // Reads the center TextView even when STYLE_EDIT hides it; use getEditTextContent for the
        // input.
        return tvCenter.text.toString()
    }


    /**
     * 获取对应的输入框
     */
    fun getEditText(): EditText {
        return editCenter
    }

    /**
     * 获取中间输入框的内容
     */
    fun getEditTextContent(): String {
        return editCenter.text.toString()
    }

    /** The label on the left. */
    fun getLabelText(): String? = leftText

    /**
     * 右侧文字内容
     */
    fun getRightText(): String {
        return tvRight.text.toString()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Applies the attribute values once the child views from XML are in place. The
        // two-argument constructor relies on this to show its attributes.
        initView()
    }

    /**
     * 设置中间文字Text
     */
    fun setCenterText(text: String?) {
        // A null text is ignored and the current text is kept.
        text?.let { tvCenter.text = it }
    }

    /**
     * 设置输入框焦点
     */
    fun setEditFocus(focus: Boolean) {
        if (focus) {
            //edit获取焦点
            editCenter.requestFocus()
        } else {
            editCenter.clearFocus()
        }
    }

    /**
     * 为edit设置InputType
     * @param inputType 对应的输入类型
     */
    fun setEditInputType(inputType: Int) {
        editCenter.inputType = inputType
    }

    fun setEditText(text: String?) {
        // Unlike setCenterText and setRightText, this passes null straight to setText rather than
        // skipping it.
        editCenter.setText(text)
    }

    fun setRightClick(singleClick: () -> Unit) {
        // Wraps the callback in SingleClickListener; the OnClickListener overload below installs
        // the listener as given.
        tvRight.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                singleClick()
            }
        })
    }

    fun setRightClick(click: OnClickListener) {
        tvRight.setOnClickListener(click)
    }

    fun setRightText(text: String?) {
        text?.let { tvRight.text = it }
    }

    fun setValueStyle(style: Int) {
        // Only visibility is updated; the texts are not reapplied.
        valueStyle = style
        setShowStyleView(style)
    }

    companion object {

        //使用TextView
        const val STYLE_TEXT = 0

        //使用EditText
        const val STYLE_EDIT = 1
    }
}
