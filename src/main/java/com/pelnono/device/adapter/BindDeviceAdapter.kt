/*
 * Binds each device row for device binding into the shared flex item layout. Only the device name
 * is shown, and the row background follows the device's pick flag.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 绑定设备
 */
class BindDeviceAdapter : BaseNormalAdapter<DeviceEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: DeviceEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.name)
        holder.gone(R.id.item_action)
        // The background is set on every bind, so a reused row never keeps the highlight of the
        // item it showed before.
        holder.setBackgroundColor(R.id.rl_item_flex_container,  holder.context.getItemCheckBgColor(item.isPick))
    }
}
