/*
 * Binds broadcast entities into the shared flex layout with only a title, hiding the avatar. A tap
 * on the action area passes the bound item to onClickAction, and nothing happens while that
 * callback is null.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.DeviceBroadcastEntity

class DeviceBroadcastAdapter : BaseNormalAdapter<DeviceBroadcastEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: DeviceBroadcastEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(
            R.id.item_title,
            item.title
        )

        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
