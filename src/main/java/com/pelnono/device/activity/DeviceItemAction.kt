/*
 * Zero-argument callback that passes its bound DeviceEntity to the fragment's onDeviceItemAction.
 */
package com.pelnono.device.activity

import com.pelnono.device.model.entity.DeviceEntity

internal class DeviceItemAction(private val fragment: DeviceMainFragment, private val item: DeviceEntity) :
    () -> Unit {
    override fun invoke() {
        fragment.onDeviceItemAction(item)
    }

}
