/*
 * Binds each device in the charge-pile management list into a CommonCellRowView, showing only the
 * device name as its label.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 充电桩管理适配器
 */
class ChargeManagePileAdapter : BaseNormalAdapter<DeviceEntity>(R.layout.item_charge_manage_pile) {
    override fun bindViewHolder(holder: ViewHolder, item: DeviceEntity, position: Int) {
        (holder.getView(R.id.cell_pile_content) as CommonCellRowView).setLabelText(item.name)
    }
}
