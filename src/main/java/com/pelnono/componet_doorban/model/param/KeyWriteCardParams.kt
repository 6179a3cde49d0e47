/*
 * Data for writing a key to a card on a device; isCover defaults to false and endTime may be left
 * null.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

class KeyWriteCardParams {
    @Expose
    var ownerId: String? = null
    @Expose
    var parentId: String? = null
    @Expose
    var endTime: Long? = null
    @Expose
    var isCover: Boolean = false
    @Expose
    var devId: String? = null
    @Expose
    var cardNo: String? = null
}
