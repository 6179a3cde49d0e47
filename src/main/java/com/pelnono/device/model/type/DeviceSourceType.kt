/*
 * Int codes 0 and 1 for where a device came from, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 设备来源
 */
@IntDef(DeviceSourceType.SELF, DeviceSourceType.SHARE)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceSourceType {
    companion object {
        //-自己的
        //-分享的
        const val SELF = 0
        /**
         * SHARE is 1 here but 2 in DeviceSharePermissionType.
         */
        const val SHARE = 1
    }
}
