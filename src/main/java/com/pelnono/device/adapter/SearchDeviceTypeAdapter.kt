package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.SearchDeviceBody

/** Devices found by the Bluetooth search: type name and the advertised code. */
class SearchDeviceTypeAdapter : BaseNormalAdapter<SearchDeviceBody>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: SearchDeviceBody, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title, item.deviceTypeEntity.name)
        holder.setText(R.id.item_sub_title, item.deviceCode)
        holder.visible(R.id.item_sub_title)
    }
}
