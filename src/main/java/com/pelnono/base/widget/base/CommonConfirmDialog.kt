/*
 * A two-button confirm dialog with a title and content text. Its setters can be called right after
 * construction, because the views are looked up during the base constructor. A tap on either
 * button always dismisses the dialog and then runs that button's callback. If the callback is
 * unset, the dialog only closes. An outside touch does not close it, but the back key still
 * cancels it.
 */
package com.pelnono.base.widget.base

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.R

class CommonConfirmDialog(context: Context) : BaseDialog(context) {

    private lateinit var mTvTitle: TextView
    private lateinit var mTvConfirm: TextView
    private lateinit var mTvCancel: TextView
    private lateinit var mTvContent: TextView

    override fun getLayoutId() = R.layout.dialog_common_tip

    override fun initEvent() {
        mTvCancel.setOnClickListener(this)
        mTvConfirm.setOnClickListener(this)
    }

    override fun initView() {
        // This replaces the base class's setCanceledOnTouchOutside(true), because initView runs
        // afterwards. setCancelable(true) still stands.
        setCanceledOnTouchOutside(false)
        mTvContent = findView(R.id.tv_dialog_content)
        mTvCancel = findView(R.id.tv_dialog_cancel)
        mTvConfirm = findView(R.id.tv_dialog_confirm)
        mTvTitle = findView(R.id.tv_dialog_title)
    }

    fun setData(content: String) {
        mTvContent.text = content
    }

    /** Shows [content] with the part from [start] to [end] in [color], answering taps with [span]. */
    fun setDataClick(content: String, start: Int, end: Int, color: Int, span: android.text.style.ClickableSpan) {
        // start and end are character indices, and end is exclusive. For example, with "Read
        // terms", start 5 and end 10 mark "terms". Indices outside 0..content.length make setSpan
        // throw. With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge is not covered.
        val text = android.text.SpannableString(content)
        text.setSpan(span, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(android.text.style.ForegroundColorSpan(color), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvContent.text = text
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        mTvContent.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    fun setTitle(title: String) {
        mTvTitle.text = title
    }

    fun setData(content: Int) {
        mTvContent.setText(content)
    }

    fun setCancelText(cancelText: Int) {
        mTvCancel.setText(cancelText)
    }

    fun setCancelVisible(visibility: Int) {
        mTvCancel.visibility = visibility
    }

    /**
     * @param isDanger 是否是警告类型的弹窗  确定 label 变红 取消 label 变蓝
     */
    fun setConfirmText(confirmText: Int, isDanger: Boolean = false) {
        mTvConfirm.setText(confirmText)
        // When isDanger is false, both buttons keep their current colours.
        if (isDanger) {
            mTvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_tv_f74))
            mTvCancel.setTextColor(ContextCompat.getColor(context, R.color.color_blue_006))
        }
    }

    fun setConfirmTextColor(color: Int) {
        mTvConfirm.setTextColor(color)
    }

    /**
     * Renaming the JVM setter avoids a clash with setCancelResponse below. Both would otherwise
     * have the same JVM signature.
     */
    @set:JvmName("assignCancelResponse")
    var cancelResponse: (() -> Unit)? = null

    @set:JvmName("assignSureResponse")
    var sureResponse: (() -> Unit)? = null

    fun setCancelResponse(response: () -> Unit) {
        cancelResponse = response
    }

    fun setSureResponse(response: () -> Unit) {
        sureResponse = response
    }
    override fun onClick(v: View?) {
        // The dialog is dismissed before the callback runs, so a callback can open another dialog
        // without this one still showing.
        dismiss()
        // Only the cancel and confirm buttons register this listener. Any other view would just
        // dismiss the dialog.
        if (v == mTvCancel) {
            cancelResponse?.invoke()
        } else if (v == mTvConfirm) {
            sureResponse?.invoke()
        }
    }
}
