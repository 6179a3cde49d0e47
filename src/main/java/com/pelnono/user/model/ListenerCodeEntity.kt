/*
 * Gson model holding a status code, a user id and an optional UserScanModel, each accepted under
 * three JSON key spellings.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListenerCodeEntity {

    /**
     * Has no annotations, so Gson matches it only by the name key and skips it when Expose
     * filtering is on.
     */
    var key: String? = null

    @SerializedName(value = "Model", alternate = ["model", "m"])
    @Expose
    var model: UserScanModel? = null

    @SerializedName(value = "Status", alternate = ["status", "s"])
    @Expose
    var status: Int = 0

    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    @Expose
    var userId: Long = 0

}
