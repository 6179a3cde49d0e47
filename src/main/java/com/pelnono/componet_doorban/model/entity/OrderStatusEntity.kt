package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class OrderStatusEntity : Serializable {

    /**
     * desc : String
     * createTime : long
     * status : int
     */
    var desc: String? = null
    var createTime: Long = 0
    /**
     * Defaults to 1 rather than 0 when no value is set.
     */
    var status = 1
}
