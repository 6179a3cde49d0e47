/*
 * Binds chosen device-group rows. The action shows the next-level icon text and stays visible only
 * while the group is not picked. Tapping it passes the group to onClickAction.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

/**
 * 选择的设备组列表适配器
 */
class ChooseGroupDeviceAdapter : BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.name)
        // The icon text is set on every bind, so a recycled row always shows the next-level glyph.
        holder.setText(R.id.item_action_right, R.string.iconfont_next_level)
        holder.setBackgroundColor(R.id.rl_item_flex_container,  holder.context.getItemCheckBgColor(item.isPick))
        //未选中时 显示进入下一级的入口
        holder.setVisible(R.id.item_action, !item.isPick)
        // onClickAction is nullable, so a tap does nothing until a handler is assigned.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
