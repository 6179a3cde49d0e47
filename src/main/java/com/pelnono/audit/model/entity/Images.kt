/*
 * Gson model for one entry of IdentVerificationEntity.images: an image string plus an integer type
 * that defaults to 0.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Images {
    @SerializedName(value = "Image", alternate = ["image"])
    @Expose
    var image: String? = null

    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type = 0
}
