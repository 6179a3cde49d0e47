/*
 * Serializable pile model holding a unit price as text, a list of duration integers and optional
 * port entities.
 */
package com.pelnono.device.model.entity

import java.io.Serializable
import java.util.ArrayList

class ChargePileDetailEntity : Serializable {
    var id: String? = null

    var code: String? = null

    var name: String? = null

    var unitPrice: String? = null

    var duration: ArrayList<Int> = arrayListOf()

    var chargingDtos: ArrayList<ChargePortEntity>? = null

    /**
     * A null, empty or non-numeric unitPrice, such as "1.5元", returns 0.0, while "1.5" returns
     * 1.5.
     */
    fun getUnitPriceToDouble(): Double {
        return if (unitPrice.isNullOrEmpty()) {
            0.0
        } else {
            unitPrice?.toDoubleOrNull() ?: 0.0
        }
    }
}
