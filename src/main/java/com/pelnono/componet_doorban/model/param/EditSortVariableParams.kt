/*
 * Sets a variable's order position inside a group; order is an Int starting at 0.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class EditSortVariableParams : Serializable {
    @Expose
    var variableId: String? = null
    @Expose
    var groupId: String? = null
    @Expose
    var order = 0
}
