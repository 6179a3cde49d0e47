/*
 * Gson-exposed charge card record with creator, creation time and status.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class WriteChargeCardEntity : Serializable {

    @Expose
    var cardNo: String? = null
    @Expose
    var createHgId: Long? = null
    /**
     * Defaults to the wall-clock milliseconds when the object is built.
     */
    @Expose
    var createTime: Long = System.currentTimeMillis()
    @Expose
    var createUserName: String? = null
    @Expose
    var id: Long? = null
    @Expose
    var status: Int? = null

}
