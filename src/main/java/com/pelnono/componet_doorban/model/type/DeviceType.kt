/*
 * Lint-checked device type codes. Codes 2 and 3 are unused, so device broadcast is 4 while the
 * card-writing machine is 1.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 设备类型
 */
@IntDef(DeviceType.ACCESS_CONTROL_MACHINE, DeviceType.WRITE_CARD_MACHINE,
    DeviceType.DEVICE_BROADCAST
)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceType {


    companion object {
        //门禁机
        const val ACCESS_CONTROL_MACHINE = 0
        //写卡机
        const val WRITE_CARD_MACHINE = 1
        //设备广播
        const val DEVICE_BROADCAST = 4
    }
}
