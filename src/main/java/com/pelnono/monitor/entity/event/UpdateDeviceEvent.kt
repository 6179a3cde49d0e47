package com.pelnono.monitor.entity.event

import com.pelnono.device.model.entity.DeviceEntity

/**
 * Description:
 * device 完成修改事件
 */
class UpdateDeviceEvent(val deviceBody: DeviceEntity)
