/*
 * Int codes 0 and 1 for device status. IntDef lets lint check them, and SOURCE retention leaves
 * plain Ints after compiling.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *   @desc: 设备状态
 */
@IntDef(DeviceStatusType.NORMAL, DeviceStatusType.CANCEL_SHARE)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceStatusType {
    companion object {
        //-正常
        //-取消分享
        const val NORMAL = 0
        const val CANCEL_SHARE = 1
    }
}
