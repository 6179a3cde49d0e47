package com.pelnono.base.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.pelnono.base.R
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.load

/**
 * One row of a settings-style list: a label (with an optional required sign and a description) on
 * the left; on the right a value text, or an input field, an image, a unit or icon text, a switch
 * and an arrow, whichever the screen uses.
 */
class CommonCellRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    val mRlCellContainer = RelativeLayout(context)
    private val row = LinearLayout(context)
    private val tvSign = TextView(context)
    private val tvLabel = TextView(context)
    private val tvDesc = TextView(context)
    val mTvStyleText = TextView(context)
    private val etValue = EditText(context)
    val mIvStyleLogo = ImageView(context)
    /** Left of the label: empty until a picture is loaded into it. */
    val mIvLeftLogo = ImageView(context)
    private val tvIconRight = TextView(context)
    private val swSwitch = Switch(context)
    private val tvArrow = TextView(context)
    private var switchResponse: ((Boolean) -> Unit)? = null
    private var adapterWatcher: TextWatcher? = null

    init {
        orientation = VERTICAL
        addView(mRlCellContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mRlCellContainer.addView(row, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val pad = dp(12)
        row.setPadding(pad, pad, pad, pad)
        tvSign.text = "*"
        tvSign.setTextColor(Color.RED)
        tvSign.visibility = GONE
        tvDesc.visibility = GONE
        etValue.visibility = GONE
        etValue.background = null
        etValue.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        mIvStyleLogo.visibility = GONE
        tvIconRight.visibility = GONE
        swSwitch.visibility = GONE
        tvArrow.text = ">"
        tvArrow.id = R.id.ift_common_row_right
        tvArrow.visibility = GONE
        mTvStyleText.gravity = Gravity.END
        row.addView(mIvLeftLogo)
        row.addView(tvSign)
        row.addView(tvLabel)
        row.addView(tvDesc)
        row.addView(mTvStyleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(etValue, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(mIvStyleLogo, LayoutParams(dp(40), dp(40)))
        row.addView(tvIconRight)
        row.addView(swSwitch)
        row.addView(tvArrow)
        swSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) switchResponse?.invoke(isChecked)
        }
        if (attrs != null) readAttributes(attrs)
    }

    /** What the layout sets: the label, required sign, description, value, right picture and arrow; a switch state makes a switch row, a hint or input type an input row. */
    private fun readAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonCellRowView)
        tvLabel.text = a.getString(R.styleable.CommonCellRowView_ccr_label)
        setShowSign(a.getBoolean(R.styleable.CommonCellRowView_ccr_show_required, false))
        setDescText(a.getString(R.styleable.CommonCellRowView_ccr_desc))
        a.getString(R.styleable.CommonCellRowView_ccr_text_default)?.let { setStyleText(it) }
        setShowIftRight(a.getBoolean(R.styleable.CommonCellRowView_ccr_show_right_text, false))
        a.getDrawable(R.styleable.CommonCellRowView_ccr_style_logo)?.let {
            mIvStyleLogo.setImageDrawable(it)
            setShowStyleView(1)
        }
        if (a.hasValue(R.styleable.CommonCellRowView_ccr_switch_checked)) {
            setSwitchCheck(a.getBoolean(R.styleable.CommonCellRowView_ccr_switch_checked, false))
        }
        a.recycle()
        val input = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        input.getText(0)?.let { setEditHiltText(it) }
        if (input.hasValue(1)) {
            etValue.visibility = VISIBLE
            mTvStyleText.visibility = GONE
            setEditInputType(input.getInt(1, InputType.TYPE_CLASS_TEXT))
        }
        input.recycle()
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** The label; read as a property or through getLabelText(). */
    @get:JvmName("labelTextValue")
    @set:JvmName("labelTextAssign")
    var labelText: String
        get() = tvLabel.text.toString()
        set(value) {
            tvLabel.text = value
        }

    fun getLabelText(): String = labelText

    fun setLabelText(text: CharSequence?) {
        tvLabel.text = text
    }

    fun setLabelText(textRes: Int) = tvLabel.setText(textRes)

    /** The value shown on the right; read as a property or through getStyleText(). */
    @get:JvmName("styleTextValue")
    @set:JvmName("styleTextAssign")
    var styleText: String
        get() = mTvStyleText.text.toString()
        set(value) {
            setStyleText(value)
        }

    fun getStyleText(): String = styleText

    fun setStyleText(text: CharSequence?) {
        mTvStyleText.visibility = VISIBLE
        mTvStyleText.text = text
    }

    fun setStyleText(textRes: Int) = setStyleText(context.getString(textRes))

    fun setDescText(text: CharSequence?) {
        tvDesc.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        tvDesc.text = text
    }

    /** Shows the image (a path or an address) on the right. */
    fun setStyleLogo(path: String?) {
        mIvStyleLogo.visibility = VISIBLE
        mIvStyleLogo.load(path)
    }

    /** Which view shows the row's value: 1 the image on the right, any other the text alone. */
    fun setShowStyleView(type: Int) {
        mIvStyleLogo.visibility = if (type == 1) VISIBLE else GONE
    }

    fun setShowSign(show: Boolean) {
        tvSign.visibility = if (show) VISIBLE else GONE
    }

    fun getIsShowSign(): Boolean = tvSign.visibility == VISIBLE

    /** Shows or hides the arrow that marks the row as leading somewhere. */
    fun setShowIftRight(show: Boolean) {
        tvArrow.visibility = if (show) VISIBLE else GONE
    }

    /** Text (e.g. a unit or an icon) after the value; with a text-size and a colour index of the theme. */
    fun setIconRightToText(textRes: Int, textSizeIndex: Int? = null, colorIndex: Int? = null) {
        setIconRightToText(context.getString(textRes))
        textSizeIndex?.let { tvIconRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getAttrDimension(it)) }
        colorIndex?.let { tvIconRight.setTextColor(getAttrColor(context, it)) }
    }

    fun setIconRightToText(text: String?) {
        tvIconRight.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        tvIconRight.text = text
    }

    fun setIconRightClick(listener: OnClickListener) = tvIconRight.setOnClickListener(listener)

    /** The row's background colour, e.g. to mark it chosen. */
    fun setCellItemBackground(color: Int) = setBackgroundColor(color)

    fun setEditTextFilter(filters: Array<android.text.InputFilter>) {
        etValue.filters = filters
    }

    fun setIconRightMarginStart(margin: Int) {
        (tvIconRight.layoutParams as? LayoutParams)?.marginStart = margin
    }

    fun setIconRightWidthAndHeight(width: Int, height: Int) {
        tvIconRight.layoutParams = LayoutParams(width, height)
    }

    fun setIconRightLineSpace(space: Float) = tvIconRight.setLineSpacing(space, 1f)

    /** The switch on the right; read as a property or through isSwitchCheck(). */
    @get:JvmName("switchCheckValue")
    @set:JvmName("switchCheckAssign")
    var isSwitchCheck: Boolean
        get() = swSwitch.isChecked
        set(value) = setSwitchCheck(value)

    fun isSwitchCheck(): Boolean = swSwitch.isChecked

    /** Sets the switch without telling the response, which only hears the user's own taps. */
    fun setSwitchCheck(checked: Boolean) {
        swSwitch.visibility = VISIBLE
        swSwitch.isChecked = checked
    }

    fun setOnSwitchChangResponse(response: (Boolean) -> Unit) {
        swSwitch.visibility = VISIBLE
        switchResponse = response
    }

    /** Told when the user flips the switch. */
    fun interface OnSwitchOnChangeListener {
        fun onCheck(isCheck: Boolean)
    }

    fun setSwitchChangeListener(listener: OnSwitchOnChangeListener) = setOnSwitchChangResponse(listener::onCheck)

    /** The switch on the right. */
    val mSwitch: Switch? get() = swSwitch

    /** Turns the row into an input row showing the text. */
    fun setEditText(text: CharSequence?) {
        mTvStyleText.visibility = GONE
        etValue.visibility = VISIBLE
        etValue.setText(text)
    }

    fun getEditTextContent(): String = etValue.text.toString()

    @get:JvmName("editTextContentValue")
    val editTextContent: String
        get() = getEditTextContent()

    fun setEditHiltText(hint: CharSequence?) {
        etValue.visibility = VISIBLE
        mTvStyleText.visibility = GONE
        etValue.hint = hint
    }

    fun setEditHiltText(hintRes: Int) = setEditHiltText(context.getString(hintRes))

    fun setEditTextColor(color: Int) = etValue.setTextColor(color)

    fun setEditTextBackGroundColor(color: Int) = etValue.setBackgroundColor(color)

    fun setEditInputType(type: Int) {
        etValue.inputType = type
    }

    /** Numbers only: decimals when isDouble, whole numbers otherwise. */
    fun setEditTextDoubleOrInt(isDouble: Boolean? = true) {
        etValue.inputType = if (isDouble == true) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        else InputType.TYPE_CLASS_NUMBER
    }

    fun setEditTextFocusListener(listener: OnFocusChangeListener) {
        etValue.onFocusChangeListener = listener
    }

    fun addEditAfterTextChanged(after: (Editable?) -> Unit) {
        etValue.addTextChangedListener(watcher(after))
    }

    /** Like addEditAfterTextChanged, but a recycled row keeps only the latest listener. */
    fun addEditAfterTextChangedOfAdapter(after: (Editable?) -> Unit) {
        adapterWatcher?.let { etValue.removeTextChangedListener(it) }
        adapterWatcher = watcher(after).also { etValue.addTextChangedListener(it) }
    }

    private fun watcher(after: (Editable?) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = after(s)
    }

    /**
     * A value with its unit on the right: an input field when isInputType, else plain text; error
     * values show in red.
     */
    fun setRightValue(unit: String?, value: Any?, isError: Boolean = false, isInputType: Boolean = true) {
        val text = value?.toString() ?: ""
        if (isInputType) {
            if (etValue.text.toString() != text) setEditText(text) else etValue.visibility = VISIBLE
            etValue.setTextColor(if (isError) Color.RED else Color.BLACK)
        } else {
            etValue.visibility = GONE
            setStyleText(text)
            mTvStyleText.setTextColor(if (isError) Color.RED else Color.BLACK)
        }
        setIconRightToText(unit)
    }
}
