/*
 * Wraps an inflated toolbar binding in a FrameLayout and mirrors its state onto the bound views:
 * each property setter stores the value and pushes it to the matching view, and the set* helpers
 * only route into those setters. The constructor inflates the layout, then creates a
 * ToolbarAdapter and attaches it to the right-hand list. Later rightList and itemClickListener
 * assignments reach the list through that adapter. Clicks on the back area are handled by
 * SingleClickListener instances bound with setViews.
 */
package com.pelnono.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.pelnono.base.R
import com.pelnono.base.adapter.ToolbarAdapter
import com.pelnono.base.databinding.ToolbarBinding
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getInflater
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity

class ToolbarLayout : FrameLayout {

    var itemClickListener: ((View, HeadEntity, Int) -> Unit)? = null
        /**
         * The rename is required because setItemClickListener below has the same JVM signature as
         * the generated setter, since nullability is erased.
         */
        @JvmName("assignItemClickListener")
        set(value) {
            field = value
            // Forwarding keeps the adapter's listener in step with this field, so rows already
            // shown use the new callback.
            toolbarAdapter?.setItemClickListener(value)
        }
    var b: ToolbarBinding? = null

    fun setHeadTitle(title: CharSequence?) {
        // A null title becomes "" and goes through the headTitle setter, so the view text is
        // cleared rather than left stale.
        headTitle = title ?: ""
    }

    fun setSubTitle(title: CharSequence?) {
        subTitle = title ?: ""
    }

    fun setSubTitleGone(gone: Boolean) {
        b?.headSubTitle?.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /** Title text size in px. */
    fun setTextSize(size: Float) {
        b?.headTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /** The back title, ending in an ellipsis while its page still loads when [supportElipsis]. */
    fun initLoadingElipsisView(subTitle: String, supportElipsis: Boolean = false) {
        // For example, "Back" with supportElipsis true stores "Back…", and with false stores
        // "Back" unchanged.
        this.subTitle = if (supportElipsis) "$subTitle…" else subTitle
    }

    fun showLoadingElipsisView(supportElipsis: Boolean = false) {
        // Only one trailing ellipsis is stripped, and only when supportElipsis is false, so
        // "Back…" becomes "Back" and text without the suffix is left as is.
        if (!supportElipsis) subTitle = subTitle.toString().removeSuffix("…")
    }

    fun setItemClickListener(listener: ((View, HeadEntity, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun setRightList(list: MutableList<HeadEntity>) {
        // An ArrayList argument is kept as the same instance, so the caller's later in-place
        // changes are shared. Any other list is copied.
        rightList = list as? ArrayList ?: ArrayList(list)
    }
    var headTitle: CharSequence = ""
        /**
         * Renamed because setHeadTitle(CharSequence?) above erases to the same JVM signature as
         * this setter.
         */
        @JvmName("assignHeadTitle")
        set(value) {
            field = value
            b?.headTitle?.text = value
        }
    var subTitle: CharSequence = ""
        /**
         * Renamed for the same signature clash as headTitle, with setSubTitle.
         */
        @JvmName("assignSubTitle")
        set(value) {
            field = value
            b?.headSubTitle?.text = value
        }
    var appAvatar: CharSequence = ""
        set(value) {
            // An empty value shows the back icon and hides the avatar. Any non-empty value swaps
            // the two and loads it as the avatar source.
            if (TextUtils.isEmpty(value)) {
                field = value
                b?.headBack?.visible()
                b?.appAvatar?.gone()
            } else {
                field = value
                b?.headBack?.gone()
                b?.appAvatar?.visible()
                b?.appAvatar?.loadAvatar(field.toString())
            }
        }
    var textColor: Int = 0x333333
        set(value) {
            field = value
            b?.headTitle?.setTextColor(value)
        }
    @set:JvmName("assignRightList")
    var rightList: ArrayList<HeadEntity> = ArrayList()
        set(value) {
            field = value
            // Only reassignment reaches the adapter. Editing the list in place needs
            // notifyAdapter.
            toolbarAdapter?.setData(value, false)
        }
    var goneLine: Boolean? = false
    var toolbarAdapter: ToolbarAdapter? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Passing true attaches the inflated toolbar as a child of this FrameLayout.
        b = DataBindingUtil.inflate(context.getInflater(), R.layout.toolbar, this, true)
        toolbarAdapter = ToolbarAdapter()
        // The adapter must be attached here so that later rightList and listener setters update
        // the visible list.
        b?.headRightList?.adapter = toolbarAdapter
    }

    fun setBackClickListener(f: () -> Unit) {
        val headBackLayout: RelativeLayout? = b?.headBackLayout
        headBackLayout?.let {
            // Each call builds a new listener and binds it to the back layout with setViews.
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    f.invoke()
                }
            }.setViews(it)
        }
    }

    fun setBackClickListeners(singleClickListener: SingleClickListener) {
        val headBackLayout: RelativeLayout? = b?.headBackLayout
        headBackLayout?.let {
            singleClickListener.setViews(it)
        }
    }

    /**
     * 隐藏返回键
     */
    fun hideBackIcon() {
        b?.headBack?.gone()
    }

    fun setHeadRightListVisible(visible: Boolean) {
        b?.headRightList?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun notifyAdapter() {
        // Redraws every row, which is needed after rightList was mutated in place, since its
        // setter did not run.
        toolbarAdapter?.notifyDataSetChanged()
    }

    fun setHeadBg(@DrawableRes resId: Int) {
        b?.headRootLayout?.background = ContextCompat.getDrawable(context, resId)
    }

    fun setHeadBgColor(color: Int) {
        b?.headRootLayout?.setBackgroundColor(color)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
