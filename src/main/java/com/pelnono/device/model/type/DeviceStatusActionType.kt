/*
 * Int codes 0 to 2 for an action on a device's status, checked by lint through IntDef with SOURCE
 * retention.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 设备状态动作
 */
// 未读变已读-
// 设备添加-
// 设备移除-
@IntDef(DeviceStatusActionType.INFO, DeviceStatusActionType.ADD, DeviceStatusActionType.REMOVE)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceStatusActionType {
    companion object {
        const val INFO = 0
        const val ADD = 1
        const val REMOVE = 2
    }
}
