/*
 * Config request fields whose type is set at construction and defaults to 100.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class DeviceConfigParams(
        _type: Int = 100
) : Serializable {

    @Expose
    var status: Int? = null

    @Expose
    var value: String? = null

    @Expose
    var type: Int = _type

}
