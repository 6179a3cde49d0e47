/*
 * Batch config request: one key-value map aimed at a list of device ids, both starting empty.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class UpdateDeviceConfigParams : Serializable {
    @Expose
    var configs: HashMap<String, String> = HashMap()

    @Expose
    var deviceIds: ArrayList<String> = arrayListOf()
}
