/*
 * Payload naming a work order by id, with an optional worker id and one feedback entry, all marked
 * Expose.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class WorkOrderUpdateEntity : Serializable {
    @Expose
    var workerId: Long? = null
    @Expose
    var id: String? = null
    @Expose
    var feedback: OrderFeedBackEntity? = null

}
