/*
 * Input for a bill calculation from linked ids, a method id and VariableParam values; both lists
 * start empty rather than null.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class CalculateBillParams: Serializable {
    @Expose
    var linkIds: ArrayList<String?> = ArrayList()
    @Expose
    var methodId: String ?= null
    @Expose
    var variableParams: ArrayList<VariableParam> = ArrayList()
}
