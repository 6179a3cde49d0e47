/*
 * Serializable data for a bill: house number text, a time limit, device ids and residents.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable
import java.util.ArrayList

class DelayApplyEntity : Serializable {
    var billId: String? = null
    var houseFullNum: String? = null
    var limitTime: Long = 0
    var deviceList = ArrayList<String>()
    var ownerList = ArrayList<ResidentEntity>()
}
