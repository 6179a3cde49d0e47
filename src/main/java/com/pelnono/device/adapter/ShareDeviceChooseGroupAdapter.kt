/*
 * Lists device groups as plain title rows and highlights the one whose id matches selectedId.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

class ShareDeviceChooseGroupAdapter :
    BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_flex_layout) {

    /**
     * When this is null, no row is highlighted.
     */
    var selectedId: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title, item.name)
        // The null check stops an item with a null id from matching when nothing is selected.
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            getItemCheckBgColor(
                holder.context,
                (selectedId != null && item.id == selectedId)
            )
        )
    }
}
