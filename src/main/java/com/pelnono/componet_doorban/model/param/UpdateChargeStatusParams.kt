/*
 * Updates one charge record's status and time window.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

class UpdateChargeStatusParams {
    var isDel = false
    @Expose
    var beginTime: Long = 0
    @Expose
    var communityId: String? = null
    @Expose
    var endTime: Long = 0
    @Expose
    var houseNumId: String? = null
    @Expose
    var id: String? = null
    @Expose
    var status: Int =0
}
