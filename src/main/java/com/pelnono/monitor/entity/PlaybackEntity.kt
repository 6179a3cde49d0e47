/*
 * Playback request holding a time range, the monitor device and the channel strings to play.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose

class PlaybackEntity {

    @Expose
    //开始时间
    var startTime: String? = null

    @Expose
    //结束时间
    var endTime: String? = null

    @Expose
    //监控设备信息
    var item: MonitorEntity? = null

    @Expose
    //播放通道
    var startSplit: ArrayList<String> = ArrayList()

}
