package com.pelnono.device.utils

import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.monitor.entity.MonitorChannelEntity
import com.pelnono.monitor.entity.MonitorEntity

/** Builds the monitor a camera device of the list stands for; its groupId is the device id. */
object MonitorEntityHelper {
    fun toMonitorEntity(device: DeviceEntity): MonitorEntity = MonitorEntity().apply {
        streamMediaDevId = device.streamMediaDevId
        streamMediaPeerId = device.streamMediaPeerId
        peerId = device.peerId
        groupId = device.deviceId
        channelBody = MonitorChannelEntity().apply { channelName = device.name }
    }

    /** A recording is fetched over the camera's stream peer, so only a camera that has one offers the download. */
    fun canDownload(entity: MonitorEntity): Boolean = entity.streamMediaPeerId != 0L
}
