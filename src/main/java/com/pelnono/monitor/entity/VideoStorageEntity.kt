/*
 * Adds the stored video's record metadata to VideoStorageParams as @Expose fields for Gson. It
 * also holds a gaitUserTimeVos list of UserTimeList spans. downloadId and timeOutJob have no
 * @Expose and hold client-side state only; timeOutJob is also marked @Transient.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.pelnono.monitor.entity.params.VideoStorageParams
import kotlinx.coroutines.Job

/**
 * 视频详情 VO 对象
 */
class VideoStorageEntity : VideoStorageParams() {

    @Expose
    var createHgId: Long? = null

    @Expose
    var createTime: Long? = null

    @Expose
    var enterpriseId: Long? = null

    /**
     * Each entry carries its own time span, user and device. The list is null, not empty, when the
     * JSON omits it.
     */
    @Expose
    var gaitUserTimeVos: ArrayList<UserTimeList>? = null

    @Expose
    var id: String? = null

    @Expose
    var name: String? = null

    @Expose
    var platform: String? = null

    @Expose
    var processStatus: Int = 0

    @Expose
    var status: Int = 0

    @Expose
    var streamMediaUserId: String? = null

    @Expose
    var updateHgId: Long? = null

    @Expose
    var updateTime: Long? = null

    @Expose
    var userIdFromDevice: String? = null

    @Expose
    var videoId: String? = null

    // 发送给设备协议id
    var downloadId: Long? = null

    // 接口是否结束
    @Transient
    var timeOutJob: Job? = null

}
