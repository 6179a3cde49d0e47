/*
 * Lists house numbers as simple rows with the avatar hidden, and passes the tapped row's entity to
 * onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.HouseNumEntity

class CheckInPointAdapter :
    BaseNormalAdapter<HouseNumEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: HouseNumEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.num)
        // Only the action view gets a listener here, so taps elsewhere on the row do nothing.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
