/*
 * Int codes 1 to 3 for device commands, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 设备指令
 */
//开门-
//关门-
//语音播报-
@IntDef(DeviceInstructType.NORMAL_OPEN, DeviceInstructType.NORMAL_CLOSE, DeviceInstructType.VOICE_BROADCAST)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceInstructType {
    companion object {
        /**
         * Numbering starts at 1, leaving 0 unused by this type.
         */
        const val NORMAL_OPEN = 1
        const val NORMAL_CLOSE = 2
        const val VOICE_BROADCAST = 3
    }
}
