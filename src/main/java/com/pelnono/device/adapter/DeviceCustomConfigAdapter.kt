/*
 * Binds each custom config entry as a key/value row in the flex item layout, with the key as
 * title, the value as a visible subtitle, and the avatar and action hidden.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceCustomConfigEntity

/**
 * 设备自定义配置适配器
 *
 * @constructor Create empty Device custom config adapter
 */
class DeviceCustomConfigAdapter :
    BaseNormalAdapter<DeviceCustomConfigEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: DeviceCustomConfigEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title, item.key)
        holder.setText(R.id.item_sub_title, item.value)
        holder.visible(R.id.item_sub_title)
    }
}
