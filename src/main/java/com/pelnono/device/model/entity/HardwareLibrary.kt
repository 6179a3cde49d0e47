/*
 * Describes one hardware package entry: its download address, code, MD5, model and system type,
 * size, status and user ids. Gson reads each field under either a capitalized or a camel-case key.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.SerializedName

class HardwareLibrary {
    /**
     * Gson accepts either key name when reading and writes the capitalized value. If both keys are
     * present, the one processed last wins.
     */
    @SerializedName(value = "ApkAddress", alternate = ["apkAddress"])
    var apkAddress: String? = null
    @SerializedName(value = "Code", alternate = ["code"])
    var code: String? = null
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Int? = null
    @SerializedName(value = "Md5", alternate = ["md5"])
    var md5: String? = null
    @SerializedName(value = "ModelType", alternate = ["modelType"])
    var modelType: Int? = null
    @SerializedName(value = "Remark", alternate = ["remark"])
    var remark: String? = null
    @SerializedName(value = "Size", alternate = ["size"])
    var size: String? = null
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int? = null
    @SerializedName(value = "SysType", alternate = ["sysType"])
    var sysType: Int? = null
    @SerializedName(value = "Title", alternate = ["title"])
    var title: String? = null
    /**
     * User ids arrive as a single string, not a list.
     */
    @SerializedName(value = "UserIds", alternate = ["userIds"])
    var userIds: String? = null
}
