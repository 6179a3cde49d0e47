/*
 * Gson model with one flag, hasApprovalList, which stays false unless the JSON sets it.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @desc 举手
 */
class ImRaiseHandEntity {
    @Expose
    @SerializedName(value = "HasApprovalList", alternate = ["hasApprovalList", "hal"])
    var hasApprovalList: Boolean = false
}
