/*
 * Asks the listed devices to play one broadcast; interval and times are sent as 0 unless assigned.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class DeviceBroadcastSendParams: Serializable {
    @Expose
    var broadcastId: String? = null // 对讲广播参数id
    @Expose
    var interval: Int = 0  // 播放间隔
    @Expose
    var times: Int = 0  // 播放次数
    @Expose
    var deviceIds: ArrayList<String?> = ArrayList() // 设备集合
}
