package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * Description:
 * 监控通道数 请求参数
 */
class MonitorChannelsParam @JvmOverloads constructor(
        @Expose
        var monitorChannels: ArrayList<AddMonitorParams>
) : Serializable
