/*
 * Filters check records by community, house number and a time window; unset times are sent as 0.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class QueryCheckRecordParams: Serializable {
    @Expose
    var beginTime: Long = 0
    @Expose
    var communityId: String? = null
    @Expose
    var endTime: Long = 0
    @Expose
    var houseNumId: String? = null
}
