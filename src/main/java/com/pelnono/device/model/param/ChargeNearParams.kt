/*
 * Two nullable Double query parameters with data-class equality, hashing and copy.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose

data class ChargeNearParams(
        @Expose
        var la: Double? = null,
        @Expose
        var lo: Double? = null
)
