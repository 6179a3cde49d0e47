/*
 * Immutable Gson-exposed event holding an active flag, an optional device id and an optional
 * status.
 */
package com.pelnono.device.event

import com.google.gson.annotations.Expose

data class LightSwitchEvent(
    @Expose
    val active: Boolean,
    @Expose
    val deviceId: String?,
    @Expose
    val status: String?
) {
}
