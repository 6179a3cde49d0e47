/*
 * Serializable holder for bill variable groups and variables, both starting as empty lists.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class ListBillVariableEntity : Serializable {
    var groups = arrayListOf<BillVariableGroupDto>()
    var variables = arrayListOf<BillVariableEntity>()
}
