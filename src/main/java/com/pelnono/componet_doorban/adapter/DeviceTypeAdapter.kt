package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.DeviceTypeEntity

/**
 * Binds device types with picture and name, and shades the row whose id equals selectedId using
 * getItemCheckBgColor. When actionHidden is true the trailing action is hidden; otherwise it shows
 * a right-arrow icon with no split line.
 */
class DeviceTypeAdapter : BaseNormalAdapter<DeviceTypeEntity>(R.layout.item_flex_layout, ArrayList()) {
    /**
     * Compared with each item's id during binding, so a change shows only in rows bound after it.
     */
    var selectedId: String? = null
    var actionHidden = false

    override fun bindViewHolder(holder: ViewHolder, item: DeviceTypeEntity, position: Int) {
        holder.setImage(
            R.id.item_avatar,
            item.picUrl,
            R.drawable.img_default_avatar
        )

        // Both branches set visibility explicitly, so a recycled holder never keeps the other
        // mode's state.
        if (actionHidden) {
            holder.setVisible(R.id.item_action, false)
        } else {
            holder.setVisible(R.id.item_action, true)
            holder.setVisible(R.id.item_action_split, false)
            holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        }

        holder.setText(
            R.id.item_title,
            item.name
        )

        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            getItemCheckBgColor(
                holder.context, item.id == selectedId
            )
        )
    }
}
