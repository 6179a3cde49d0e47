/*
 * Binds device groups for single choice with the name only. A row is highlighted solely by
 * selectedId matching its id, and isPick is ignored.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

class ChooseDeviceGroupAdapter : BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_flex_layout) {

    /**
     * Setting this to null clears the highlight from every row, and the null check keeps groups
     * with a null id from matching.
     */
    var selectedId:String?= null

    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title,item.name)
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getItemCheckBgColor(
            selectedId != null && selectedId == item.id ))
    }
}
