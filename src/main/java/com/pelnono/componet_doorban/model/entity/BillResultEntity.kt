/*
 * Serializable pair of a nullable numeric value and its unit text.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class BillResultEntity : Serializable {
    var value: Double? = null
    var unit: String? = null
}
