/*
 * Serializable, Gson-exposed record of a variable group: its id, name and owning community id.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class BillVariableGroupEntity : Serializable {
    @Expose
    var id: String? = null
    @Expose
    var name: String? = null
    @Expose
    var communityId: String? = null
}
