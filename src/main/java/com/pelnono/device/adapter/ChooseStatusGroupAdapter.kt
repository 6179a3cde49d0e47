/*
 * Binds each device group into the flex item layout as a title-only row, hiding the avatar and
 * action views so only the group name is shown.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

/**
 * 选择状态分组适配器
 *
 * @constructor Create empty Choose status group adapter
 */
class ChooseStatusGroupAdapter : BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.name)
        holder.gone(R.id.item_action)
    }
}
