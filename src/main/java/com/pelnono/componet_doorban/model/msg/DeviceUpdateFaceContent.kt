/*
 * Gson-exposed, serializable report of a face update on a device, with status and type codes and
 * user id.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose
import java.io.Serializable

class DeviceUpdateFaceContent : Serializable {
    @Expose
    var entranceGuardId: String? = null

    @Expose
    var status: Int = 0

    @Expose
    var type: Int = 0

    @Expose
    var userId: Long = 0
}
