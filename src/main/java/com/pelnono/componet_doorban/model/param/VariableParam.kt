/*
 * Serializable, Gson-exposed pair of a variable id and its numeric value, plus a link flag.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable

class VariableParam : Serializable {
    @Expose
    var id: String? = null

    @Expose
    var value: Double? = null

    @Expose
    var isLink = false
}
