/*
 * Adds a model name, status and a selection flag to the add-monitor parameters, and allows shallow
 * copies.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.pelnono.monitor.entity.params.AddMonitorParams

class AddMonitorEntity : AddMonitorParams(), Cloneable {

    @Expose
    var modelName: String? = null
    @Expose
    var status = 0
    var isSelect = false
    /**
     * Object.clone makes a shallow field copy, and it works only because the class implements
     * Cloneable.
     */
    public override fun clone(): Any {
        return super.clone()
    }

}
