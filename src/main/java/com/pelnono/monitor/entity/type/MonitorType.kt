/*
 * Monitor on/off codes where 0 means on and 1 means off, the reverse of a boolean mapping.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @desc 监控类别
 */
@IntDef(MonitorType.OPEN, MonitorType.CLOSE)
@Retention(AnnotationRetention.SOURCE)
annotation class MonitorType {

    companion object {
        const val OPEN = 0 //开启
        const val CLOSE = 1 //关闭
    }
}
