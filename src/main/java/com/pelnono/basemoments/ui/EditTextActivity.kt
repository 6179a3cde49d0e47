/*
 * Lets the user edit one piece of text and returns it to the caller. startActivity packs the
 * title, hint, preset text, length cap and single-line flag into the intent. initView reads these
 * back to set up the input field. The save button checks the text before sending it back under
 * DATA with RESULT_OK.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isWebUrl
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityEditTextBinding

class EditTextActivity : BaseBindActivity<ActivityEditTextBinding>() {

    companion object {
        const val TITLE = "TITLE"
        const val HINT = "HINT"
        const val MAXLENGTH = "MAXLENGTH"
        const val DATA = "DATA"
        const val REQUESTCODE = 9911
        const val SINGLELINE =
            "singleLine" //单行输入时 setSingleLine(true) 并设置 setImeOptions(EditorInfo.IME_ACTION_DONE)

        const val REQUESTCODELINK = 9908

        /**
         * A null data is sent as an empty string, so the field starts blank. The caller gets the
         * edited text in onActivityResult under requestCode, which defaults to REQUESTCODE.
         */
        fun startActivity(
            activity: Activity,
            maxLength: Int,
            title: String?,
            hint: String?,
            data: String?,
            requestCode: Int = REQUESTCODE,
            singleLine: Boolean = true
        ) {
            val intent = Intent(activity, EditTextActivity::class.java)

            intent.putExtra(TITLE, title)
            intent.putExtra(HINT, hint)
            intent.putExtra(MAXLENGTH, maxLength)
            intent.putExtra(DATA, data ?: "")
            intent.putExtra(SINGLELINE, singleLine)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_text

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // If the extra is absent this defaults to single-line, the same as the default in
        // startActivity. When it is false, the field keeps whatever line settings the layout gives
        // it.
        if (intent.getBooleanExtra(SINGLELINE, true)) {
            b.editEdittext.imeOptions =
                EditorInfo.IME_ACTION_DONE //回车键完成输入
            b.editEdittext.isSingleLine = true //去掉多行
        }
        setHeadTitle(intent.getStringExtra(TITLE))
        b.editEdittext.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra(DATA) ?: "")
        b.editEdittext.hint = Editable.Factory.getInstance().newEditable((intent.getStringExtra(HINT) ?: ""))
        // 2000 applies only when no MAXLENGTH extra is present; startActivity always puts one.
        val maxLength = intent.getIntExtra(MAXLENGTH, 2000)
        // The preset text is assigned above, before this filter exists, so the cap limits later
        // typing and does not shorten preset text that is already longer than maxLength.
        b.editEdittext.filters = arrayOf<InputFilter>(
            LengthFilter(maxLength)
        )
        b.editEdittext.setSelection(b.editEdittext.text.length) //光标的位置
    }

    override fun bindEventListener() {
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val text = b.editEdittext.text.toString()
                // The checks run in this order. With the link title, the text must pass isWebUrl,
                // so empty text there shows the web-URL message. In every other case, empty text
                // shows the field's hint as the error.
                if (toolbar?.headTitle == getString(R.string.link_to_web) && !text.isWebUrl()) {
                    ToastUtils.error(getString(R.string.input_useable_web))
                } else if (TextUtils.isEmpty(text)) {
                    ToastUtils.error(b.editEdittext.hint.toString())
                } else {
                    val intent = Intent()
                    intent.putExtra(DATA, text)
                    // The caller reads the text from DATA. Leaving by any other path, such as
                    // back, gives the caller RESULT_CANCELED.
                    setResult(RESULT_OK, intent)
                    finish()
                }

            }

        }, b.editSave)
    }
}
