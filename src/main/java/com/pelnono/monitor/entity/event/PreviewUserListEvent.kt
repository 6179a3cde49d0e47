package com.pelnono.monitor.entity.event

import com.pelnono.monitor.entity.MonitorEntity

/**
 * Description:
 * 获取到当前关注成员
 */
class PreviewUserListEvent(val monitor: MonitorEntity)
