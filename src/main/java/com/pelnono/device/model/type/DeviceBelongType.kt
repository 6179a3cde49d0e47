/*
 * Int codes 1 to 3 for what a device belongs to, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 设备属于
 */
//  -社区
//  -业主
//  -房屋
@IntDef(DeviceBelongType.COMMUNITY, DeviceBelongType.OWNER, DeviceBelongType.ROOM)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceBelongType {
    companion object {
        /**
         * Numbering starts at 1, so 0 is not a value of this type.
         */
        const val COMMUNITY = 1
        const val OWNER = 2
        const val ROOM = 3
    }
}
