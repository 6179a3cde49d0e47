/*
 * Shows a full-width confirmation popup at the bottom of the screen, with an optional title, hint
 * and cancel button, and reports the user's choice through one of two callback styles. Each
 * constructor first stores its arguments in fields. It then calls initalize, which reads those
 * fields once to bind text and click handling, and finally initWindow, which sizes and styles the
 * window. A confirm tap sends true to booleanCallBack and also calls callBack; cancel, a backdrop
 * tap or any other dismissal sends false through booleanCallBack only. The resultReported flag is
 * shared by the click handler and dismiss so that each dismissal reports at most once.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.pelnono.base.R
import com.pelnono.base.databinding.DialogPopConfirmCommonBinding
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getInflater
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack

/**
 * 通用确认弹框
 */
class PopCommonConfirmDialog : PopupWindow {

    var context: Context;
    var title: String? = null;
    var hint: String? = null;
    /**
     * Called only on confirm, after booleanCallBack; nothing calls it on cancel or on other
     * dismissals.
     */
    var callBack: CommonCallBack? = null;
    var confirm: String? = null;
    var cancelTitle: String? = null;
    /**
     * Receives true on confirm and false on every other dismissal; the constructors that take a
     * CommonForDataCallBack<Boolean> set it.
     */
    var booleanCallBack: CommonForDataCallBack<Boolean>? = null
    /**
     * Read once in initalize to choose color_tv_f74 over color_blue_006 for the confirm text; it
     * has no effect when confirm is empty.
     */
    private var isDanger = false;
    /**
     * Kept so setConfirmColor can recolour the confirm view after construction.
     */
    var comfirmTx: TextView? = null;
    private var binding:DialogPopConfirmCommonBinding?=null;
    /**
     * Set by the confirm and cancel branches just before they call dismiss, so dismiss knows a
     * result was already sent; dismiss clears it again, so the next dismissal is judged afresh.
     */
    private var resultReported = false


    constructor(
        context: Context,
        title: String?,
        hint: String?,
        confirm: String?,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.callBack = callBack
        initalize()
        initWindow()
    }

    constructor(context: Context, title: String?, hint: String?, callBack: CommonCallBack?) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.callBack = callBack
        initalize()
        initWindow()
    }

    private fun initWindow() {
        val display_dm = context.resources.displayMetrics
        // Full screen width in pixels; the height wraps the content.
        width = display_dm.widthPixels
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置true可使pop获取焦点
        isFocusable = true
        //设置true焦点区域外可dismiss pop
        isOutsideTouchable = true
        // Applies the focus and outside-touch settings to the window in case it is already
        // showing.
        update()
        val dw = ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        setBackgroundDrawable(dw)
        elevation = 0f
        animationStyle = R.style.popwindow_anim_style
    }

    private fun initalize() {
        binding = DataBindingUtil.inflate(getInflater(context), R.layout.dialog_pop_confirm_common, null, true)
        contentView = binding?.root
        comfirmTx = binding?.dialogPopConfirm
        // A null or empty title hides the title view instead of leaving a blank line; the hint
        // below follows the same rule.
        if (TextUtils.isEmpty(title)) {
            binding?.dialogPopTitle?.gone()
        } else {
            binding?.dialogPopTitle?.text=title
        }
        if (TextUtils.isEmpty(hint)) {
            binding?.dialogPopHint?.gone()
        } else {
            binding?.dialogPopHint?.text=hint
        }
        // Without confirm text, the layout's own confirm label and colour stay in place.
        if (!TextUtils.isEmpty(confirm)) {
            binding?.dialogPopConfirm?.text=confirm
            binding?.dialogPopConfirm?.setTextColor(ContextCompat.getColor(context, if(isDanger) R.color.color_tv_f74 else R.color.color_blue_006))
        }
        // Cancel is shown only when cancelTitle is non-empty, which only the constructor taking
        // cancelTitle can arrange; otherwise the user cancels by tapping the backdrop or outside
        // the popup.
        if (TextUtils.isEmpty(cancelTitle)) {
            binding?.dialogPopCancel?.gone()
        } else {
            binding?.dialogPopCancel?.text=cancelTitle
            binding?.dialogPopCancel?.visible()
        }
         // One listener serves all three views and branches on the id of the clicked view.
         val listener=object : SingleClickListener(){
            override fun onSingleClick(v: View) {
                when(v.id){
                    R.id.ll_popBox->{
                        dismiss()
                    }
                    R.id.dialog_pop_confirm->{
                        // The flag must be set before dismiss, or dismiss would send false right
                        // after the true.
                        resultReported = true
                        booleanCallBack?.callBack(true)
                        callBack?.callBack()
                        dismiss()
                    }
                    R.id.dialog_pop_cancel->{
                        resultReported = true
                        booleanCallBack?.callBack(false)
                        dismiss()
                    }
                }
            }
        }
        // The !! assertions require the layout to contain all three views; a missing one throws
        // here during construction.
        listener.setViews(binding?.llPopBox!!, binding?.dialogPopConfirm!!, binding?.dialogPopCancel!!)
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
    }

    /**
     * Any dismissal not already reported by the confirm or cancel views reports false to
     * booleanCallBack, including an outside touch or a tap on the ll_popBox area.
     */
    override fun dismiss() {
        // super.dismiss runs first, so the popup is already closed when the listener hears false.
        super.dismiss()
        if (!resultReported) {
            booleanCallBack?.callBack(false)
        }
        resultReported = false
    }

    /**
     * Returns this so a caller can show the popup and keep the reference in one expression.
     */
    fun showAtBottom(view: View): PopCommonConfirmDialog {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
        return this
    }

    /**
     * Replaces whatever colour initalize chose from isDanger.
     */
    fun setConfirmColor(color: Int) {
        this.comfirmTx?.setTextColor(color)
    }

    constructor(
        context: Context,
        title: String?,
        hint: String?,
        confirm: String?,
        isDanger: Boolean,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.isDanger = isDanger
        this.callBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String?,
        hint: String?,
        confirm: String?,
        isDanger: Boolean,
        callBack: CommonForDataCallBack<Boolean>?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.isDanger = isDanger
        this.booleanCallBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String?,
        hint: String?,
        confirm: String?,
        cancelTitle: String?,
        callBack: CommonForDataCallBack<Boolean>?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.cancelTitle = cancelTitle
        this.booleanCallBack = callBack
        initalize()
        initWindow()
    }
}
