/*
 * Binds devices to choose for authorization. The avatar and action are hidden, the name is shown,
 * and the background follows each device's pick flag.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

class ChooseDeviceOfAuthAdapter : BaseNormalAdapter<DeviceEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: DeviceEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title,item.name)
        // The highlight comes only from isPick, so toggling selection means changing the entity
        // and rebinding the row.
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getItemCheckBgColor(item.isPick))
    }
}
