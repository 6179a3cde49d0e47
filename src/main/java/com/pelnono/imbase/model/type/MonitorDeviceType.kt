/*
 * Defines a source-retained IntDef for the type of a video-monitoring device. It uses -1 for an
 * undefined device and 1 to 5 for the listed types.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(MonitorDeviceType.UN_DEFINED, MonitorDeviceType.DH, MonitorDeviceType.HC, MonitorDeviceType.XM, MonitorDeviceType.YS, MonitorDeviceType.YH)
@Retention(AnnotationRetention.SOURCE)
annotation class MonitorDeviceType {
    companion object {
        //视频监控设备类型
        const val UN_DEFINED = -1  // 未定义
        const val DH = 1   // 大华
        const val HC = 2   // 海康
        const val XM = 3   // 小米
        const val YS = 4   // 萤石
        const val YH = 5
    }
}
