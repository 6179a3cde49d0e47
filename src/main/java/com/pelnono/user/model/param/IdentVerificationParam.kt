/*
 * Request body for real-name identity verification, holding document fields, images and a
 * same-person flag. It is built with the no-arg constructor, and every property is assigned
 * afterwards.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.audit.model.entity.Images

class IdentVerificationParam {
    //实名验证入参
    @Expose
    @SerializedName(value = "Address", alternate = ["address"])
    var address: String? = null

    /**
     * Nullable strings like this one are left out of the JSON while null, unless the Gson instance
     * serializes nulls.
     */
    @Expose
    @SerializedName(value = "Authority", alternate = ["authority"])
    var authority: String? = null

    /**
     * birthday, expirestime and sex are sent as 0 when unset, never omitted.
     */
    @Expose
    @SerializedName(value = "Birthday", alternate = ["birthday"])
    var birthday = 0L

    @Expose
    @SerializedName(value = "CodeId", alternate = ["codeId"])
    var codeId: String? = null

    @Expose
    @SerializedName(value = "Expirestime", alternate = ["expirestime"])
    var expirestime = 0L

    /**
     * Each element is serialized through the annotations on the Images class itself.
     */
    @Expose
    @SerializedName(value = "Images", alternate = ["images"])
    var images: List<Images>? = null

    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    @Expose
    @SerializedName(value = "Nation", alternate = ["nation"])
    var nation: String? = null

    @Expose
    @SerializedName(value = "Sex", alternate = ["sex"])
    var sex = 0
    /**
     * A primitive Boolean, so it is always sent, as false unless it is set.
     */
    @Expose
    @SerializedName(value = "IsSamePerson", alternate = ["isSamePerson"])
    var isSamePerson = false
}
