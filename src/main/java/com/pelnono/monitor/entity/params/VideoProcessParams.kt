/*
 * Gson-serialized request holding a millisecond time range, with both ends defaulting to the
 * moment of construction, plus a list of bound channels.
 */
package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose
import com.pelnono.monitor.entity.MonitorChannelsBind
import java.io.Serializable

/**
 * @des 视频加工车需要的参数
 */
open class VideoProcessParams : Serializable {
    // 开始时长
    @Expose
    var beginTime: Long = System.currentTimeMillis()

    // 结束时长
    @Expose
    var endTime: Long = System.currentTimeMillis()

    @Expose
    var channelList = ArrayList<MonitorChannelsBind>()

}
