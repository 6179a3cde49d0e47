/*
 * Pairs a name with a mobile number for Gson; name accepts three key spellings, but mobile is read
 * only from "Mobile" or "MOBILE".
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckAccountMobiles {
    /**
     * NAME : QA22;dsdf;
     * MOBILE : 12345678945;
     */

    @SerializedName(value = "Name", alternate = ["name", "NAME"])
    @Expose
    var name: String? = null

    @SerializedName(value = "Mobile", alternate = ["MOBILE"])
    @Expose
    var mobile: String? = null
}
