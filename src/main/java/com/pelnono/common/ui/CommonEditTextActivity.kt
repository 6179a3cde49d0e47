/*
 * Shows a configurable single-field text editor and returns the entered text to whoever launched
 * it. An EditTextFilter parcel from the intent, or a default one, sets the title, hint, input
 * type, prefilled text, filters, tip, minimum length and optional pattern. Typing refreshes the
 * "n/max" counter and the button alpha. The bottom button either submits at once or validates
 * first, and sureClick returns the text and removes the activity.
 */
package com.pelnono.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.showKeyBoard
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.media.R
import com.pelnono.base.databinding.ActivityCommonEditTextBinding
import com.yh.app_core.log.Logger

/**
 * @description 公共文本编辑
 */
open class CommonEditTextActivity : BaseBindActivity<ActivityCommonEditTextBinding>() {
    /**
     * Assigned in getIntentData and read by the view setup, the listeners and the checks; reading
     * it before assignment throws.
     */
    lateinit var editTextFilter: EditTextFilter

    companion object {
        const val REQUEST_CODE: Int = 0x862

        fun startActivity(activity: Activity, editTextFilter: EditTextFilter, requestCode: Int = REQUEST_CODE) {
            val intent = Intent(activity, CommonEditTextActivity::class.java)
            intent.putExtra("data", editTextFilter)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId() = R.layout.activity_common_edit_text

    override fun getIntentData() {
        super.getIntentData()
        editTextFilter = intent.getParcelableExtra<EditTextFilter>("data") ?: EditTextFilter()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    private fun filterCount(): Int {
        // A non-empty noInputFilter gives two slots, banned characters and then length; otherwise
        // there is one slot for the length filter alone.
        return if (editTextFilter.noInputFilter.isNullOrEmpty()) 1 else 2
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(editTextFilter.title)

        val inputFilters: Array<InputFilter?> = arrayOfNulls(filterCount())
        var i = 0
        val noInputFilter = editTextFilter.noInputFilter
        // the array only has room for this filter when it is non-empty, see filterCount()
        if (!noInputFilter.isNullOrEmpty()) {
            inputFilters[0] = StringUtil.getInputFilterNoInput(noInputFilter)
            i++
        }
        // i is 0 or 1 here, so the length filter always takes the last slot and no slot stays
        // null.
        inputFilters[i] = InputFilter.LengthFilter(editTextFilter.maxLength)

        b.etCommonFolderName.filters = inputFilters
        b.etCommonFolderName.inputType = editTextFilter.inputType
        b.etCommonFolderName.hint = editTextFilter.hint
        if (!editTextFilter.inputText.isNullOrEmpty()) {
            b.etCommonFolderName.setText(editTextFilter.inputText)
        }
        setFolderNameNum(b.etCommonFolderName.text.length)
        b.etCommonFolderName.setSelection(b.etCommonFolderName.text.length)
        if (editTextFilter.inputFilterTip != null) {
            b.tvInputFilterTip.text = editTextFilter.inputFilterTip
            b.tvInputFilterTip.visible()
        }

        b.etCommonFolderName.setHorizontallyScrolling(false)

        val keyboardHeigth: Int = App.getInstance().mmkv.decodeInt("keyboard_heigth", 0)
        // Resizes only when a stored keyboard height is above zero; with a 2000 px screen and a
        // tip shown at 90 px, the field's max height becomes 1910 px.
        if (keyboardHeigth > 0) {
            val params: RelativeLayout.LayoutParams = b.rootLayout.layoutParams as RelativeLayout.LayoutParams
            var tipHeight = if (b.tvInputFilterTip.visibility == View.VISIBLE) {
                dp2px(30)
            } else {
                0
            }
            params.height = getScreenHeightPy(this)
            b.etCommonFolderName.maxHeight = params.height - tipHeight
            b.rootLayout.layoutParams = params
        }
        Logger.log("sgl", "====" + keyboardHeigth)
        setBtnAlpha()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.etCommonFolderName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val num = editable?.length ?: 0
                setFolderNameNum(num)
                setBtnAlpha()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        bottomToolBar?.setBtnActionListener {
            val name = b.etCommonFolderName.text.toString()
            // When empty input is allowed, an empty name or a missing pattern submits at once, but
            // "abc" with a pattern set is still validated; otherwise every value is validated, so
            // empty text is refused.
            if (editTextFilter.canEmpty) {
                if (editTextFilter.inputFilter.isNullOrEmpty() || name.isEmpty()) {
                    sureClick(name)
                } else {
                    validateAndSubmit(name)
                }
            } else {
                validateAndSubmit(name)
            }
        }
        showKeyBoard(b.etCommonFolderName)
    }

    private fun validateAndSubmit(name: String) {
        // Checks stop at the first failure: empty text shows the hint as an error, then length is
        // checked (minLength 3 rejects "ab"), then the pattern is matched, and a mismatch shows
        // inputFilterTip.
        if (name.isEmpty()) {
            ToastUtils.error(editTextFilter.hint)
        } else if (editTextFilter.minLength > name.length) {
            ToastUtils.error("至少输入${editTextFilter.minLength}字符")
        } else if (!editTextFilter.inputFilter.isNullOrEmpty()) {
            if (StringUtil.isPattern(name, editTextFilter.inputFilter)) {
                sureClick(name)
            } else {
                ToastUtils.error(editTextFilter.inputFilterTip)
            }
        } else {
            sureClick(name)
        }
    }

    /**
     * Open so subclasses can change the confirm step; the result reuses the launching intent, so
     * it still carries the "data" parcel next to "extra_content".
     */
    open fun sureClick(text: String) {
        intent.putExtra("extra_content", text)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun setBtnAlpha() {
        // With canEmpty the button is never dimmed; otherwise it shows at 0.4 alpha while the text
        // is shorter than minLength.
        if (editTextFilter.canEmpty) {
            return
        }
        bottomToolBar?.btnAlpha(if (b.etCommonFolderName.text.length < editTextFilter.minLength) 0.4f else 1f)
    }


    private fun setFolderNameNum(num: Int) {
        b.folderNameLengthTip.text = "$num/${editTextFilter.maxLength}"
    }
}
