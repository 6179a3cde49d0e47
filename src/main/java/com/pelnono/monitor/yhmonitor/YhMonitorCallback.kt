/*
 * Reports, per group ID, either a failure message or an opened monitor.
 */
package com.pelnono.monitor.yhmonitor

import com.pelnono.monitor.entity.MonitorEntity

interface YhMonitorCallback {
    fun onSetFailure(groupId: String, message: String)
    fun onStateOpen(groupId: String, entity: MonitorEntity)

}
