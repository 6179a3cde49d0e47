/*
 * Binds each DeviceEntity, starting from an empty list, into the shared flex-action row. The row
 * background reflects isPick, the avatar and action views are hidden, and the subtitle shows the
 * device code after a localized label.
 */
package com.pelnono.monitor.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * des:多流媒体设备列表
 */
class StreamMediaListAdapter() : BaseNormalAdapter<DeviceEntity>(
    R.layout.item_flex_action,
    ArrayList<DeviceEntity>()
) {

    override fun bindViewHolder(holder: ViewHolder, item: DeviceEntity, position: Int) {
        //颜色标识
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            getItemCheckBgColor(holder.context, item.isPick)
        )
        //隐藏头像
        holder.gone(R.id.item_avatar)
        //隐藏右侧菜单
        holder.gone(R.id.item_action)
        //显示副标题
        holder.visible(R.id.item_sub_title)
        //设置设备名
        holder.setText(R.id.item_title, item.name)
        //设置设备编号作为副标题
        holder.setText(R.id.item_sub_title, "${holder.context.getString(R.string.dev_id)}: ${item.code}")
    }
}
