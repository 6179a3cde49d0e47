/*
 * Request body pairing a device id with a new title; id defaults to 0.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class ModifyDeviceNameParam : Serializable {
    @Expose var id: Long = 0
    @Expose var title: String? = null

}
