/*
 * Binds each group row in a selectable list with the group's name, an avatar keyed by the group
 * id, and a hidden action area. The container background is chosen from the item's isSelected
 * flag, so changing that flag and rebinding the row is what redraws the selection state.
 */
package com.pelnono.imbase.internal_line.adapter

import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.GroupTable

class ChooseInternalLineAdapter : BaseNormalAdapter<GroupTable>(R.layout.item_flex_layout, ArrayList()) {

    override fun bindViewHolder(
        holder: ViewHolder, item: GroupTable, position: Int
    ) {
        holder.setText(R.id.item_title, item.name)
        (holder.getView(R.id.item_avatar) as ImageView).loadAvatar(
            holder.context, item.avatar, item.id
        )
        holder.gone(R.id.item_action)
        holder.setBackgroundColor(
            R.id.rl_item_flex_container, holder.context.getItemCheckBgColor(item.isSelected)
        )
    }
}
