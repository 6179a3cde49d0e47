/*
 * Event holding a list of charge port entities and a replaceALL flag; neither field has a Gson
 * annotation.
 */
package com.pelnono.device.event

import com.pelnono.device.model.entity.ChargePortEntity
import java.util.ArrayList

data class UpdateChargePortListEvent(
    val chargePortBodyList: ArrayList<ChargePortEntity>,
    val replaceALL: Boolean
)
