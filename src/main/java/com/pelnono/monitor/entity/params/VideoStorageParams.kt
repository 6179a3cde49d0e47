package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * @des 云盘接口的请求参数
 */
open class VideoStorageParams : Serializable {
    /// 视频文件的ID
    @Expose
    var timeIds: List<String>? = null

    // 云盘所用账号
    @Expose
    var videoUserId: String? = null

    // 开始时长
    @Expose
    var beginTime: Long = System.currentTimeMillis()

    // 结束时长
    @Expose
    var endTime: Long = System.currentTimeMillis()

}
