/*
 * Serializable group of billing variables under a community, carrying the group's name and id.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable
import java.util.ArrayList

class BillVariableGroupDto : Serializable {
    var communityId: String? = null
    var name: String? = null
    var groupId: String? = null
    var variables: ArrayList<BillVariableEntity> = ArrayList()
}
