/*
 * Carries gait user filters, including a device user id, a type and a begin and end time range,
 * together with a page of GaitUser results and the device's name and code.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class GaitUserEntity : Serializable {
    @Expose
    var userIdFromDevice: Long? = null
    @Expose
    var typeGt: Int? = null
    @Expose
    var q: String? = null

    /**
     * A primitive Long defaults to 0 rather than null, so an unset bound still holds 0.
     */
    @Expose
    var endTime: Long = 0

    @Expose
    var beginTime: Long = 0

    @Expose
    var page: YhPageDto<GaitUser>? = null

    @Expose
    var monitorName: String? = null

    @Expose
    var deviceCode: String = ""


}
