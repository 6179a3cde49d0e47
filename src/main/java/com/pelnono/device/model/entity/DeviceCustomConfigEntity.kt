package com.pelnono.device.model.entity

import java.io.Serializable

/** One custom configuration item of a device: a key and its value. */
class DeviceCustomConfigEntity : Serializable {
    var key: String? = null

    var value: String? = null
}
