/*
 * Binds BottomMenuEntity items into item_action_menu_list rows for a bottom menu. bindViewHolder
 * sets the icon first, then the text and styling chosen by item.style, and finally the divider
 * visibility from the row position. That final step runs after the style branch, so it decides
 * v_menu_line for every row, including TITLE rows. The colour fields on the entity are passed to
 * getAttrColor as attribute indexes, with 0 meaning the default attribute.
 */
package com.pelnono.base.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.R
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.IconFontTextView

/**
 * description:通用 bottomMenu adapter
 */
class ActionPopAdapter : BaseNormalAdapter<BottomMenuEntity>(R.layout.item_action_menu_list, ArrayList()) {


    companion object {
        const val DEFAULT = 0
        const val TITLE = 1
    }

    /**
     * A drawable of 0 means no icon: the text is cleared and the view is gone. Any other value is
     * used as a string resource id for the icon font glyph.
     */
    private fun setMenuIconFontFn(holder: ViewHolder, item: BottomMenuEntity) {
        val tv_pop_menu_drawable: TextView = holder.getView<IconFontTextView>(R.id.icon_pop_menu_drawable)
        if (item.drawable == 0) tv_pop_menu_drawable.text = "" else tv_pop_menu_drawable.setText(item.drawable)
        tv_pop_menu_drawable.setTextColor(
            getAttrColor(holder.context,
                if (item.iconfontcolor == 0) R.styleable.app_color_attrs_titleTextColor else item.iconfontcolor))
        tv_pop_menu_drawable.visibleOrGone(item.drawable != 0)
    }

    /**
     * TITLE rows get the subdued colour, H5 size, padding and app background. DEFAULT rows get
     * only colour and text. Any other style value leaves the text view untouched.
     */
    private fun setMenuTextViewFn(item: BottomMenuEntity, viewHolder: ViewHolder) {
        when (item.style) {
            TITLE -> {
                viewHolder.setText(R.id.tv_pop_menu_text, item.text)
                viewHolder.setTextColor(
                    R.id.tv_pop_menu_text,
                    getAttrColor(viewHolder.context, R.styleable.app_color_attrs_subTextColor))
                viewHolder.setTextSize(R.id.tv_pop_menu_text,
                        getAttrDimension(viewHolder.context, R.styleable.HugouTextSize_H5))
                // 16dp horizontal and 8dp vertical padding, converted to pixels and truncated to
                // Int.
                val dp16 = dp2px(16f).toInt()
                val dp8 = dp2px(8f).toInt()
                val container = viewHolder.getView<LinearLayout>(R.id.container)
                container.setPadding(dp16, dp8, dp16, dp8)
                viewHolder.setBackgroundColor(R.id.ll_bottom_menu_parent_container,
                    getAttrColor(context, R.styleable.app_color_attrs_appBg))
                viewHolder.getView<View>(R.id.v_menu_line).visibleOrGone(false)
            }
            DEFAULT -> {
                viewHolder.setTextColor(R.id.tv_pop_menu_text,
                    getAttrColor(viewHolder.context,
                        if (item.color == 0) R.styleable.app_color_attrs_titleTextColor else item.color))
                // showText wins only when it is non-null and non-empty; for example, a showText of
                // "" falls back to text.
                if (item.showText.isNullOrEmpty().not()) {
                    viewHolder.setText(R.id.tv_pop_menu_text, item.showText)
                } else {
                    viewHolder.setText(R.id.tv_pop_menu_text, item.text)

                }
            }
            else -> {
            }
        }
    }

    override fun bindViewHolder(holder: ViewHolder, item: BottomMenuEntity, position: Int) {
        setMenuIconFontFn(holder, item)
        setMenuTextViewFn(item, holder)
        // Hides the divider on the last row only; with 3 items, position 2 is hidden and positions
        // 0 and 1 show it.
        holder.getView<View>(R.id.v_menu_line).visibleOrGone(position != itemCount - 1)
    }
}
