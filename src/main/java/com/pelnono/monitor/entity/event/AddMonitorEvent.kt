package com.pelnono.monitor.entity.event

import com.pelnono.monitor.entity.AddMonitorEntity

/**
 * Description:
 * device添加，成功事件
 */
class AddMonitorEvent(val monitor: AddMonitorEntity)
