/*
 * Int codes for device share permissions, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 设备分享权限
 */
@IntDef(DeviceSharePermissionType.MODIFY, DeviceSharePermissionType.SHARE)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceSharePermissionType {
    companion object {
        //-可修改
        //-可分享
        const val MODIFY = 1
        /**
         * The IntDef is not marked as a flag, so lint accepts 1 or 2 alone, not the two combined
         * with or.
         */
        const val SHARE = 2
    }
}
