/*
 * Countdown listener: when the countdown for a device finishes, it passes that DeviceEntity to the
 * fragment's onDoorReset.
 */
package com.pelnono.device.activity

import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.utils.OpenDoorCountDownTimeUtil

class InitValueCountDownListener(private val fragment: DeviceMainFragment) : OpenDoorCountDownTimeUtil.CountDownListener {
    override fun onFinish(mDeviceEntity: DeviceEntity) {
        fragment.onDoorReset(mDeviceEntity)
    }
}
