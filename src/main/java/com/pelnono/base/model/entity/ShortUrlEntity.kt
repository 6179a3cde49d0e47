/*
 * Holds a short-URL lookup result that can be serialized and is filled by Gson. Each field accepts
 * either a lowerCamel or an UpperCamel JSON key, and it stays null when the key is absent.
 */
package com.pelnono.base.model.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShortUrlEntity : Serializable {
    @SerializedName(value = "type", alternate = ["Type"])
    var type: String? = null

    @SerializedName(value = "url", alternate = ["Url"])
    var url: String? = null

    @SerializedName(value = "code", alternate = ["Code"])
    var code: String? = null

    @SerializedName(value = "shortUrl", alternate = ["ShortUrl"])
    var shortUrl: String? = null

    @SerializedName(value = "validDays", alternate = ["ValidDays"])
    var validDays: Int? = null
    override fun toString(): String {
        // Lists all five fields, so a missing value shows as "null" in logs.
        return "ShortUrlEntity(type=$type, url=$url, code=$code, shortUrl=$shortUrl, validDays=$validDays)"
    }
}
