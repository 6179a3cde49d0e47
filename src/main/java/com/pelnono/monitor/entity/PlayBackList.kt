/*
 * Describes one recorded playback segment, with start and end times as text and as numbers, plus
 * download state for each item. The fields without @Expose (the base64 image, the download ids and
 * flag, and the coroutine Job kept for a timeout) are skipped by a Gson that requires @Expose.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import kotlinx.coroutines.Job

class PlayBackList {

    // 图片的base64编码
    var bitmap: String? = null

    @Expose
    var imgId: String? = null

    @Expose
    var timeId: String? = null

    @Expose
    var startTime: String? = null

    @Expose
    var startTimeShow: String? = null

    @Expose
    var startTimeLong: Long = 0

    @Expose
    var endTime: String? = null

    @Expose
    var utcStartTime: String? = null

    @Expose
    var utcEndTime: String? = null

    @Expose
    var endTimeLong: Long = 0

    @Expose
    var duration: String? = null

    @Expose
    var id: String? = null

    //是否选择下载
    @Expose
    var isChoose = false

    // 下载id
    var downloadId: Long? = null

    // 设备查询下载需要的id
    var userIdFromDevice: Long? = null

    // 下载状态
    var downloadSuccess = false

    // 超时任务
    var timeOutJob: Job? = null

}
