package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The real-name data, as DES-encrypted JSON of an IdentVerificationParam.
 */
class CertificationParam(
    @Expose
    @SerializedName(value = "Data", alternate = ["data"])
    var data: String
)
