/*
 * Gson model for an uploaded file record. Each exposed field reads either a capitalised or a
 * camel-case JSON key and always writes the capitalised one.
 */
package com.pelnono.base.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * It has a no-argument constructor, so Gson runs the initialisers, and absent keys keep null, 0,
 * 0L or false.
 */
class UploadFileEntity {

    @Expose
    @SerializedName(value = "NickName", alternate = arrayOf("nickName"))
    var nickName: String? = null

    @Expose
    @SerializedName(value = "Size", alternate = arrayOf("size"))
    var size: Long = 0L

    @Expose
    @SerializedName(value = "Url", alternate = arrayOf("url"))
    var url: String? = null

    /**
     * Its JSON key is IsDir or isDir, not the Kotlin name isIsDir.
     */
    @Expose
    @SerializedName(value = "IsDir", alternate = arrayOf("isDir"))
    var isIsDir: Boolean = false

    @Expose
    @SerializedName(value = "AddTime", alternate = arrayOf("addTime"))
    var addTime: String? = null

    @Expose
    @SerializedName(value = "Name", alternate = arrayOf("name"))
    var name: String? = null

    @Expose
    @SerializedName(value = "Mime", alternate = arrayOf("mime"))
    var mime: String? = null

    @Expose
    @SerializedName(value = "Id", alternate = arrayOf("id"))
    var id: String? = null

    @Expose
    @SerializedName(value = "Type", alternate = arrayOf("type"))
    var type: Int = 0

    var md5: String? = null
    var auditResult: String? = null
    var serviceAuditResult: String? = null
}
