/*
 * Gson model of a face record: three Long ids, a feature string and an image string.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FaceBean {
    /**
     * Parsing accepts either the capitalized key or its lower-camel alternate, while serializing
     * writes only the capitalized name.
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    @SerializedName(value = "PersonnelId", alternate = ["personnelId"])
    @Expose
    var personnelId: Long = 0

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0

    /**
     * Defaults to an empty string rather than null, though an explicit JSON null still sets it to
     * null.
     */
    @SerializedName(value = "Feature", alternate = ["feature"])
    @Expose
    var feature: String? = ""

    @SerializedName(value = "Image", alternate = ["image"])
    @Expose
    var image: String? = ""
}
