/*
 * Partial update of group settings. Every field is nullable and starts null, so only the fields a
 * caller sets carry values, and Gson's default settings leave null fields out of the JSON. When
 * reading, each field also accepts a short alias such as "ai" or "pwd".
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateBriefGroupConfigParam {

    @SerializedName(value = "AbleInvite", alternate = ["ableInvite","ai"])
    @Expose
    var ableInvite: Boolean? = null
    @SerializedName(value = "NoSendMsg", alternate = ["noSendMsg","nsm"])
    @Expose
    var noSendMsg: Boolean? = null
    @SerializedName(value = "TurnOffVideo", alternate = ["turnOffVideo","tov"])
    @Expose
    var turnOffVideo: Boolean? = null
    @SerializedName(value = "Password", alternate = ["password","pwd"])
    @Expose
    var password: String? = null
}
