/*
 * Shows device type names and marks the selected type by giving its row the card background colour
 * instead of the app background.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceTypeEntity

/**
 * 设备类型
 */
class DeviceTypeAdapter() : BaseNormalAdapter<DeviceTypeEntity>(R.layout.item_device_type) {
    private var selectedTypeId: String? = null
    override fun bindViewHolder(holder: ViewHolder, item: DeviceTypeEntity, position: Int) {
        holder.setText(R.id.tv_device_type, item.name)
        // While selectedTypeId is null no row is highlighted, not even one whose id is null.
        holder.setBackgroundColor(R.id.tv_device_type, getAttrColor(holder.context, if (selectedTypeId != null && selectedTypeId == item.id) R.styleable.app_color_attrs_cardBg else R.styleable.app_color_attrs_appBg))
    }

    /**
     * Only stores the id; rows show the new selection once they are bound again.
     */
    fun setSelectedTypeId(typeId: String?) {
        selectedTypeId = typeId
    }
}
