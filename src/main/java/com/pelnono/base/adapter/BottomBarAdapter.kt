/*
 * Binds bottom menu entries as an icon, a label and a divider that is hidden after the last entry.
 * Each row is sized either to an equal share of the screen width or to its content.
 */
package com.pelnono.base.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity

class BottomBarAdapter :
    BaseNormalAdapter<BottomMenuEntity>(R.layout.item_bottom_menu_list, arrayListOf()) {

    var isDivideEqual: Boolean = false

    /**
     * Example: a 1080 px wide screen with 4 entries gives 270 px each. An empty list divides by 1
     * instead of 0.
     */
    private fun getItemWidth(): Int {
        val itemCount = if (list.size == 0) {
            1
        } else {
            list.size
        }
        return getScreenWidthPx(context) / itemCount
    }


    override fun bindViewHolder(holder: ViewHolder, item: BottomMenuEntity, position: Int) {

        // A drawable of 0 means no icon, so the view's text is cleared and the view is hidden.
        if (item.drawable == 0) {
            holder.setText(R.id.icon_bottom_menu_drawable, "")
        } else {
            holder.setText(R.id.icon_bottom_menu_drawable, item.drawable)
        }
        holder.setVisible(R.id.icon_bottom_menu_drawable, item.drawable != 0)
        // The label prefers mRichText, then showText, and falls back to text only when both are
        // null.
        if (item.mRichText != null || item.showText != null) {
            holder.setText(R.id.tv_bottom_menu_text, item.mRichText ?: item.showText)
        } else holder.setText(R.id.tv_bottom_menu_text, item.text)

        // itemCount is list.size, so only the last entry has no divider.
        holder.getView<View>(R.id.v_bottom_menu_line).visibleOrGone(position != itemCount - 1)
        // Equal mode sizes the outer container, which must be the row root since its params are
        // cast to RecyclerView.LayoutParams; otherwise the row takes back its layout's width and
        // the inner container gets 10 dp side margins.
        if (isDivideEqual) {
            val ll_bottom_menu_parent_container = holder.getView(R.id.ll_bottom_menu_parent_container) as LinearLayout
            val layoutParams = ll_bottom_menu_parent_container.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = getItemWidth()
            ll_bottom_menu_parent_container.layoutParams = layoutParams
        } else {
            // Reset to wrap content, since a recycled row may still carry the fixed width set in
            // equal mode.
            holder.itemView.layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT
            val ll_bottom_menu_container = holder.getView(R.id.ll_bottom_menu_container) as LinearLayout
            val layoutParams = ll_bottom_menu_container.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(10.dp2px(), 0, 10.dp2px(), 0)
            ll_bottom_menu_container.layoutParams = layoutParams
        }
    }
}
