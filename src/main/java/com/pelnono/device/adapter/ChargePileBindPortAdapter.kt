/*
 * Binds the ports under one pile for binding, each in a CommonCellRowView. The label is built from
 * the port code, and a right-hand icon text locates the device. The background follows the pick
 * flag, and tapping the right icon passes the port to onClickAction.
 */
package com.pelnono.device.adapter

import android.view.ViewGroup
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargePortEntity

/**
 * 绑定某个桩下的充电口
 */
class ChargePileBindPortAdapter: BaseNormalAdapter<ChargePortEntity>(R.layout.item_charge_pile_bind_port) {
    override fun bindViewHolder(holder: ViewHolder, item: ChargePortEntity, position: Int) {
        (holder.getView(R.id.cell_charge_pile_port) as CommonCellRowView).run {
            setLabelText(this@ChargePileBindPortAdapter.context.getString(R.string.charge_port_pre_format,item.code))
            setIconRightToText(R.string.location_device_position_text, colorIndex = R.styleable.app_color_attrs_platformWorkColor)
            // The width wraps its content, while the height is dp_56 converted to pixels and
            // truncated by toInt.
            setIconRightWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,this@ChargePileBindPortAdapter.context.resources.getDimension(R.dimen.dp_56).toInt())
            setCellItemBackground(holder.context.getItemCheckBgColor(item.isPick))
            setIconRightClick {
                onClickAction?.invoke(item)
            }
        }
    }
}
