/*
 * Gson-exposed event holding a mutable list of charge port code strings.
 */
package com.pelnono.device.event

import com.google.gson.annotations.Expose
import java.util.ArrayList

data class SearchChargePortEvent(
    @Expose
    val codes: ArrayList<String>
)
