/*
 * Gson model for a push token and user id, read from capitalised or lowercase JSON keys.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PushTokenAddOrUpdate {
    @Expose
    @SerializedName(value = "Apptoken", alternate = ["apptoken"])
    var appToken: String? = null

    @Expose
    @SerializedName(value = "Userid", alternate = ["userid"])
    var userId: String? = null
}
