/*
 * Serializable payment model with an optional id, a payType that defaults to -1 and an optional
 * port list.
 */
package com.pelnono.device.model.entity

import java.io.Serializable
import java.util.ArrayList

class ChargePayEntity : Serializable {

    var id: Long? = null

    var payType: Int = -1

    var ports:ArrayList<ChargePortEntity>?=null
}
