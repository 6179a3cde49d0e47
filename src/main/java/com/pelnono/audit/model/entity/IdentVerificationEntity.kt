/*
 * Gson model of an identity-verification result: holder details, attached images, expiry, a
 * same-person flag and a face code. Every key is read in capitalized or lower-camel form.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IdentVerificationEntity {
    @SerializedName(value = "Address", alternate = ["address"])
    @Expose
    var address: String? = null

    @SerializedName(value = "Authority", alternate = ["authority"])
    @Expose
    var authority: String? = null

    /**
     * Stored as a Long and left at 0 when the key is absent.
     */
    @SerializedName(value = "Birthday", alternate = ["birthday"])
    @Expose
    var birthday = 0L

    @SerializedName(value = "CodeId", alternate = ["codeId"])
    @Expose
    var codeId: String? = null

    /**
     * Holds Images entries, each an image string with an integer type, and stays null when the key
     * is missing.
     */
    @SerializedName(value = "Images", alternate = ["images"])
    @Expose
    var images: MutableList<Images>? = null

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "Nation", alternate = ["nation"])
    @Expose
    var nation: String? = null

    /**
     * Integer code that defaults to 0.
     */
    @SerializedName(value = "Sex", alternate = ["sex"])
    @Expose
    var sex = 0

    /**
     * Kept as a string, unlike birthday, and defaults to empty.
     */
    @SerializedName(value = "Expirestime", alternate = ["expirestime"])
    @Expose
    var expirestime: String? = ""

    /**
     * Stays false unless the JSON sets it.
     */
    @SerializedName(value = "IsSamePerson", alternate = ["isSamePerson"])
    @Expose
    var isSamePerson = false

    @SerializedName(value = "FaceCode", alternate = ["faceCode"])
    @Expose
    var faceCode: String? = null

    @SerializedName(value = "InputName", alternate = ["inputName"])
    @Expose
    var inputName: String? = null
}
