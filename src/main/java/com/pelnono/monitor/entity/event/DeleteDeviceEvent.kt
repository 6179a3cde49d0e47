package com.pelnono.monitor.entity.event

import com.pelnono.device.model.entity.DeviceEntity

/**
 * Description:
 * device 完成删除事件
 */
class DeleteDeviceEvent(val deviceBody: DeviceEntity)
