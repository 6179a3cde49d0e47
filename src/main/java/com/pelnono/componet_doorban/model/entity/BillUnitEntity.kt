/*
 * Unit code with its description, supported type codes, related unit codes and a flag allowing
 * decimal values.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable
import java.util.ArrayList

class BillUnitEntity : Serializable {
    var unit = 0
    var desc: String? = null
    var supportsType: ArrayList<Int> = ArrayList()
    var unitList: ArrayList<Int> = ArrayList()
    var supportDouble = false
}
