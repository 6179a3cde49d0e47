/*
 * Gson-exposed request fields binding a short URL to a device IMEI; all start null.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class ChargingBindQrCodeParams : Serializable {

    @Expose
    var imei: String? = null
    @Expose
    var shortUrl: String? = null
    @Expose
    var type: Int? = null

}
