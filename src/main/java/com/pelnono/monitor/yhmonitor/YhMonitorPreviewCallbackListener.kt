/*
 * Hands one monitor entity to a preview listener.
 */
package com.pelnono.monitor.yhmonitor

import com.pelnono.monitor.entity.MonitorEntity

interface YhMonitorPreviewCallbackListener {
    fun onCallback(item: MonitorEntity)
}
