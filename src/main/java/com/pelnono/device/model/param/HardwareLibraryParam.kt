/*
 * Single nullable system type value exposed to Gson for a request.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose

class HardwareLibraryParam {
    @Expose
    var sysType: Int? = null
}
