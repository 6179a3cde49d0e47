/*
 * Serializable scope description with a name, two integer type codes, a start and end time, and a
 * list of ids; every field is marked for Gson exposure.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

class ApplicableScopeEntity : Serializable {
    @Expose
    var name: String? = null

    @Expose
    var applicableType: Int = 0

    @Expose
    var periodType: Int = 2

    @Expose
    var startTime: Long = 0

    @Expose
    var endTime: Long = 0

    @Expose
    var ids: ArrayList<String?> = ArrayList()
}
