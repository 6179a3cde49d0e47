/*
 * Stops broadcasts in a community; deviceIds starts as null, not as an empty list.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class DeviceBroadcastStopParams: Serializable {
    @Expose
    var communityId: String? = null // 门禁小区
    @Expose
    var deviceIds: ArrayList<String?>?  = null // 对讲设备id
}
