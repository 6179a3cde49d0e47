package com.pelnono.device.adapter

import com.pelnono.device.model.entity.DeviceEntity

/** Told when a row of the device list is clicked. */
interface OnDeviceItemClickListener {
    fun onItemClick(item: DeviceEntity, position: Int)
}
