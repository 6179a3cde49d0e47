/*
 * Request body pairing an id with a remark; the constructor requires both, and remark may be null.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

class SetRemarkParam {

    @Expose
    var id: Long = 0L

    @Expose
    var remark: String? = null


    constructor(id: Long, remark: String?) {
        this.id = id
        this.remark = remark
    }
}
