/*
 * Binds each bottom menu entry as an image icon and a text label, with its divider shown on every
 * entry but the last.
 */
package com.pelnono.base.adapter

import android.view.View
import com.pelnono.base.R
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity

class BottomBarBtnAdapter :
    BaseNormalAdapter<BottomMenuEntity>(R.layout.item_bottom_menu_warp, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: BottomMenuEntity, position: Int) {
        holder.setImageResource(R.id.iv_bottom_menu_drawable, item.drawable)
        holder.setText(R.id.tv_bottom_menu_text, item.text)

        holder.getView<View>(R.id.v_bottom_menu_line).visibleOrGone(position != itemCount - 1)
    }
}
