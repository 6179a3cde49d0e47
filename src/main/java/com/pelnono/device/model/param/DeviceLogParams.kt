/*
 * Wraps one nullable entrance guard id, set once from the constructor.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose

class DeviceLogParams(_entranceGuardId: String?) {
    @Expose
    var entranceGuardId: String? = null

    init {
        entranceGuardId = _entranceGuardId
    }
}
