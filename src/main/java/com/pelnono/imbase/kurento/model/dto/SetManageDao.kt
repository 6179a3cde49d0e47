/*
 * JSON body pairing a user id with a type code, both 0 until set; the keys are read in either
 * capitalization.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetManageDao {

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0

    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type = 0
}
