/*
 * Lint-checked device status codes: 0 normal, 1 stopped, and 2 deleted, which its comment marks as
 * recoverable.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 设备状态类型
 */
@IntDef(DeviceStatusType.NORMAL, DeviceStatusType.STOP, DeviceStatusType.DELETE
)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceStatusType {


    companion object {
        //正常
        const val NORMAL = 0
        //停用
        const val STOP = 1
        //删除 下拉可恢复
        const val DELETE = 2
    }
}
