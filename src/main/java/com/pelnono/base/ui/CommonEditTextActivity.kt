/*
 * Screen for editing a piece of text, configured by an EditTextFilter passed as the "data" extra
 * and answered through startActivityForResult. getIntentData reads the filter. initView applies
 * its title, hint, optional character filter, length limit and starting text, and sizes the input
 * area from a stored keyboard height. The text watcher keeps the "length/max" counter current. The
 * bottom button checks for empty text and minimum length; when both checks pass, the screen
 * finishes with RESULT_OK and the text under "extra_content".
 */
package com.pelnono.base.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityCommonEditTextBinding
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.util.ClipboardHelper
import com.pelnono.base.util.SnackBarUtils
import com.yh.app_core.log.Logger

/**
 * 编辑输入框
 */
class CommonEditTextActivity : BaseBindActivity<ActivityCommonEditTextBinding>(), TextWatcher {

    companion object {

        const val  REQUEST_CODE:Int = 2146

        /**
         * The caller receives the result in onActivityResult under the given request code, which
         * is 2146 unless another is passed.
         */
        fun start(activity: Activity, filter: EditTextFilter, requestCode: Int = REQUEST_CODE) {
            val intent = Intent(activity, CommonEditTextActivity::class.java)
            intent.putExtra("data", filter)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    lateinit var editTextFilter: EditTextFilter

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra falls back to a default EditTextFilter, so the lateinit field is set
        // whenever this runs.
        editTextFilter = (intent.getParcelableExtra("data") as EditTextFilter?) ?: EditTextFilter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_edit_text
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }


    override fun initView() {
        super.initView()

        setHeadTitle(editTextFilter.title)
        val inputFilter: String? = editTextFilter.inputFilter
        val tempInputFilter = mutableListOf<InputFilter>()
        // The custom filter, when given, goes before the LengthFilter, so characters it rejects
        // never count toward maxLength.
        if (null != inputFilter) {
            Logger.logWithTag("sgl", "")
            tempInputFilter.add(ClipboardHelper.createInputFilter(inputFilter))
        }
        tempInputFilter.add(InputFilter.LengthFilter(editTextFilter.maxLength))
        b.etCommonFolderName.filters = tempInputFilter.toTypedArray()
        b.etCommonFolderName.hint = editTextFilter.hint
        // Preset text passes through the filters set just above and may be cut to maxLength; the
        // counter and cursor then follow the text actually kept.
        if (null != editTextFilter.inputText && editTextFilter.inputText!!.isNotEmpty()) {
            b.etCommonFolderName.setText(editTextFilter.inputText)
        }
        updateLengthCounter(b.etCommonFolderName.text.length)
        b.etCommonFolderName.setSelection(b.etCommonFolderName.text.length)

        val inputFilterTip: String? = editTextFilter.inputFilterTip
        if (null != inputFilterTip) {
            b.tvInputFilterTip.text=inputFilterTip
            visible(b.tvInputFilterTip)
        }

        //根据键盘高度调整输入区域高度
        val heightPy = App.instance.mmkv.getInt("keyboard_heigth", 0)
        // With no stored height (default 0), the layout keeps its own size. Example: if the screen
        // is 1920 px, the keyboard 800 px and dp2px(130) gives 390, the area becomes 730 px; with
        // the tip shown and dp2px(30) giving 90, the field's maxHeight is 640.
        if (heightPy > 0) {
            val params = b.llEditContainer.layoutParams as RelativeLayout.LayoutParams
            val inputFilterTipH = if (b.tvInputFilterTip.visibility == View.VISIBLE) {
                dp2px(30)
            } else {
                0
            }
            params.height = getScreenHeightPy(this) - heightPy - dp2px(130)
            b.etCommonFolderName.maxHeight = params.height - inputFilterTipH
            b.llEditContainer.layoutParams = params
        }
        Logger.logWithTag("sgl", "====$heightPy")

    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.etCommonFolderName.addTextChangedListener(this)
        bottomToolBar?.setBtnActionListener {
            val content = b.etCommonFolderName.text.toString()
            if (editTextFilter.canEmpty || !TextUtils.isEmpty(content)) {
                // Too-short text is blocked only when there is a tip to show; with no tip, the
                // short text is returned anyway. A minLength of 0 or less turns this check off.
                if (editTextFilter.minLength > 0 && editTextFilter.minLength > content.length) {
                    val inputFilterTip: String? = editTextFilter.inputFilterTip
                    if (null != inputFilterTip && inputFilterTip.isNotEmpty()) {
                        SnackBarUtils.showSnackBar(editTextFilter.inputFilterTip)
                        return@setBtnActionListener
                    }
                }
                // The launching intent is reused as the result, so the caller also gets back its
                // original "data" extra.
                val intent = intent
                intent.putExtra("extra_content", content)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // When the text is empty and canEmpty is false, the hint is shown as the message
                // and the screen stays open.
                SnackBarUtils.showSnackBar(editTextFilter.hint)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable) {
        updateLengthCounter(s.length)
    }

    private fun updateLengthCounter(length: Int) {
        // Shows, for example, "12/50": the current length over maxLength.
        b.tvCommonFolderNameLength.text = "$length/${editTextFilter.maxLength}"
    }

}
