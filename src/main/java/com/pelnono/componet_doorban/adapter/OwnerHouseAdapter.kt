/*
 * Lists a resident's houses as flex rows with the title, the detail address and a background that
 * marks whether the item is checked.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentEntity

class OwnerHouseAdapter : BaseNormalAdapter<ResidentEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(
        holder: ViewHolder,
        item: ResidentEntity,
        position: Int
    ) {
        holder.gone(R.id.item_avatar)
        // The title joins community name and house number with a single space.
        holder.setText(R.id.item_title, "${item.communityName}\u0020${item.houseFullNum}")
        holder.visible(R.id.item_sub_title)
        holder.setText(R.id.item_sub_title, item.getHouseDetailAddress())
        holder.gone(R.id.item_action)
        // Reads isCheck on every bind, so a change in check state shows after the row is rebound.
        holder.setBackgroundColor(com.pelnono.device.R.id.rl_item_flex_container,
            holder.context.getItemCheckBgColor(item.isCheck))
    }
}
