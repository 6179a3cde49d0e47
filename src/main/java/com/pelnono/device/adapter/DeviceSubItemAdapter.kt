/*
 * Binds each device type to a row showing its name and picture, and passes the tapped item to
 * onClickAction.
 */
package com.pelnono.device.adapter

import android.view.View
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceTypeEntity

class DeviceSubItemAdapter() : BaseNormalAdapter<DeviceTypeEntity>(R.layout.item_sub_device_model) {
    override fun bindViewHolder(holder: ViewHolder, item: DeviceTypeEntity, position: Int) {
        holder.setText(R.id.tv_device_name, item.name)
        // A null picUrl is passed as an empty string, with the default gallery image given as the
        // fallback drawable.
        holder.setImage(R.id.iv_device_icon, item.picUrl ?: "", R.drawable.dcloud_gallery_default_image)
        // The listener covers the whole row, not a single child view.
        holder.itemView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onClickAction?.invoke(item)
            }
        })
    }
}
