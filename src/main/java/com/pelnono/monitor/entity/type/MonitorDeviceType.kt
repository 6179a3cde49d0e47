/*
 * Device vendor codes for lint-checked int parameters.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(
    MonitorDeviceType.UN_DEFINED, MonitorDeviceType.DH,
    MonitorDeviceType.HC, MonitorDeviceType.XM,
    MonitorDeviceType.YS, MonitorDeviceType.YH
)
@Retention(AnnotationRetention.SOURCE)
annotation class MonitorDeviceType {

    companion object {
        /**
         * -1 marks an unset type; the defined codes run 1 to 5, and 0 is unused.
         */
        const val UN_DEFINED = -1 //默认
        const val DH = 1 //大华
        const val HC = 2 //海康
        const val XM = 3 //小米
        const val YS = 4 //萤石
        const val YH = 5 //立柜
    }
}
