/*
 * A fixed-layout list adapter for bottom-sheet actions: each row shows the item title, colored
 * according to its style type.
 */
package com.pelnono.base.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R
import com.pelnono.base.model.BottomActionItemModel

class PopBottomActionAdapter : BaseNormalAdapter<BottomActionItemModel>(R.layout.item_pop_bottom_action, arrayListOf<BottomActionItemModel>()) {

    override fun bindViewHolder(holder: ViewHolder, item: BottomActionItemModel, position: Int) {
        val tvPopText = holder.getView<TextView>(R.id.tv_pop_text)
        tvPopText.setTextColor(ContextCompat.getColor(holder.context, getTextColor(item.styleType)))
        tvPopText.text = item.itemTitle
    }

    private fun getTextColor(styleType: Int): Int {
        // Styles 1 and 2 have their own colors, and any other value falls back to white80; for
        // example styleType 3 or 0 gives white80.
        return when (styleType) {
            1 -> R.color.color_tv_f74
            2 -> R.color.color_blue_006
            else -> R.color.white80
        }
    }
}
