/*
 * Payment request fields with nullable amounts and codes, while time defaults to 0 instead of
 * null.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class PayChargeParams : Serializable {
    @Expose
    var money: Double? = null
    @Expose
    var time:Int = 0
    @Expose
    var unitPrice: Double? = null
    @Expose
    var code: String? = null
    @Expose
    var portCode: String? = null
}
