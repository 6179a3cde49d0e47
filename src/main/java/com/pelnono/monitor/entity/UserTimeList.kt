/*
 * Holds one user time span tied to a device, with the device's credentials, channel and score, as
 * @Expose fields for Gson. downloadId, downloadSuccess, isSelected and timeOutJob lack @Expose, so
 * they hold client state only. timeOutJob is also marked @Transient, so Java serialization skips
 * the coroutine Job.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.pelnono.device.model.entity.DeviceEntity
import kotlinx.coroutines.Job
import java.io.Serializable

//用户查询结果VO对象
class UserTimeList : Serializable {
    /**
     * beginTime and endTime default to 0 when the JSON omits them, while the boxed fields stay
     * null.
     */
    @Expose
    var beginTime: Long = 0

    @Expose
    var cid: String? = null

    @Expose
    var device: DeviceEntity? = null

    @Expose
    var deviceChannel: Int? = null

    @Expose
    var devicePassword: String? = null

    @Expose
    var deviceSerialNumber: String? = null

    @Expose
    var deviceUid: Long = 0

    @Expose
    var deviceUsername: String? = null

    @Expose
    var eid: String? = null

    @Expose
    var endTime: Long = 0

    @Expose
    var id: String? = null

    @Expose
    var name: String? = null

    @Expose
    var pt: Int? = null

    @Expose
    var score: Double? = null

    @Expose
    var userId: String? = null

    @Expose
    var userIdFromDevice: Long = 0

    //发送给设备协议id
    var downloadId: Long? = null

    //是否下载完成
    var downloadSuccess: Boolean = false

    //是否被选中 control img
    var isSelected: Boolean = false

    //接口是否结束
    @Transient
    var timeOutJob: Job? = null

}
