/*
 * Binds device-group rows for binding or group management. The title is the group name. A
 * right-hand action entry is styled as a next-level link, with the platform work color and H5 text
 * size. That entry is visible only when the group has devices and is not picked. Tapping it hands
 * the group to onClickAction, so the caller can open that group's devices.
 */
package com.pelnono.device.adapter

import android.util.TypedValue
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.view.IconFontTextView
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

/**
 * 绑定设备组 或者 设备组 管理列表适配器
 */
class BindDeviceGroupAdapter : BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action_split)
        holder.setText(R.id.item_title, item.name)
        //存在设备且未选中时 显示进入下一级的入口
        holder.setVisible(R.id.item_action, item.devices.isNotEmpty() && !item.isPick)
        (holder.getView(R.id.item_action_right) as IconFontTextView).apply {
            // The text, color and size are rewritten on every bind, so recycled rows always show
            // the next-level style regardless of their earlier state.
            text = this@BindDeviceGroupAdapter.context.getText(R.string.next_level_text)
            setTextColor(getAttrColor(this@BindDeviceGroupAdapter.context, R.styleable.app_color_attrs_platformWorkColor))
            // The unit is COMPLEX_UNIT_PX, so the value from getAttrDimension is applied as raw
            // pixels with no further scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getAttrDimension(this@BindDeviceGroupAdapter.context, R.styleable.HugouTextSize_H5))
        }
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getItemCheckBgColor(item.isPick))
        // onClickAction is nullable, so a tap does nothing until a handler is assigned.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }

    }
}
