/*
 * Data binding adapter for the textLabelLayout attribute that fills a FlexboxLayout with one
 * icon-font text view per string resource id in the bound list. Each call removes the old
 * children, sorts the ids, and styles every label with 5dp horizontal padding, the H2 text size
 * and a theme color.
 */
package com.pelnono.template.viewadapter.flexlayout

import android.util.TypedValue
import android.view.Gravity
import androidx.databinding.BindingAdapter
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.view.IconFontTextView
import com.pelnono.lib_template.R

/**
 * Flexlayout的BindingAdapter.
 */
object ViewAdapter {
    @BindingAdapter(value = ["textLabelLayout"], requireAll = false)
    @JvmStatic
    fun bindTextLabelLayout(flexboxLayout: FlexboxLayout, behalfSymbols: List<Int>) {
        // Clearing first makes a rebind replace the labels instead of adding to them; an empty
        // list therefore leaves the layout empty.
        flexboxLayout.removeAllViews()
        val context = flexboxLayout.context
        if (behalfSymbols.isEmpty()) {
            return
        }
        //数组排序
        val sortedSymbols = behalfSymbols.sortedWith(Comparator { a, b ->
            when {
                a > b -> 1
                a < b -> -1
                else -> 0
            }
        })
        sortedSymbols.forEach {
            // Every id must be a string resource, or getString throws.
            val text = context.getString(it)
            val iconfontTextView = IconFontTextView(context)
            // Width wraps the text, and height fills the layout's height.
            val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.MATCH_PARENT
            )
            iconfontTextView.layoutParams = lp
            val padding = dp2px(5f)
            iconfontTextView.setPadding(padding, 0, padding, 0)
            iconfontTextView.text = text

            // The attribute dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being
            // scaled again.
            iconfontTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.getAttrDimension(R.styleable.HugouTextSize_H2)
            )

            // Only the new-message label uses deleteHintColor; every other label uses
            // subTextColor.
            if (it == R.string.iconfont_new_msg) {
                iconfontTextView.setTextColor(context.getAttrColor(R.styleable.app_color_attrs_deleteHintColor))
            } else {
                iconfontTextView.setTextColor(context.getAttrColor(R.styleable.app_color_attrs_subTextColor))
            }
            iconfontTextView.gravity = Gravity.CENTER
            flexboxLayout.addView(iconfontTextView)
        }
    }
}
