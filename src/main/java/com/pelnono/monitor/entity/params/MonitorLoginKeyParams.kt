/*
 * Serializable request body holding device info, a key string and a user id that defaults to 0.
 */
package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose
import com.pelnono.base.model.entity.DeviceInfo

import java.io.Serializable

class MonitorLoginKeyParams : Serializable{
    @Expose
    var deviceInfo: DeviceInfo? = null

    @Expose
    var key: String? = null

    @Expose
    var userId: Long = 0L
}
