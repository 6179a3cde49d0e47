/*
 * Gson model for one record of the media library pull response. Every field carries @Expose and a
 * SerializedName with a capitalised key and a camel-case alternate, so JSON in either casing fills
 * the same property. All fields except id are nullable strings that stay null when their key is
 * absent.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MediaFileLibPull {

    /**
     * Non-null Long, so it keeps its initial 0 when neither "Id" nor "id" is present.
     */
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    /**
     * 文件名
     */
    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    /**
     * 资源名
     */
    @Expose
    @SerializedName(value = "ResourcesName", alternate = ["resourcesName"])
    var resourcesName: String? = null

    /**
     * 文件名
     */
    @Expose
    @SerializedName(value = "FileName", alternate = ["fileName"])
    var fileName: String? = null

    /**
     * 文件类型
     */
    @Expose
    @SerializedName(value = "FileType", alternate = ["fileType"])
    var fileType: String? = null

    /**
     * 客户端UserId
     */
    @Expose
    @SerializedName(value = "OperUserId", alternate = ["operUserId"])
    var operUserId: String? = null

    /**
     * 文件地址
     */
    @Expose
    @SerializedName(value = "FileUrl", alternate = ["fileUrl"])
    var fileUrl: String? = null

    /**
     * 创建时间
     */
    @Expose
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime: String? = null

    /**
     * Kept as a string, so Gson reads it as text rather than as a number.
     */
    @Expose
    @SerializedName(value = "Version", alternate = ["version"])
    var version: String? = null

    /**
     * Md5
     */
    @Expose
    @SerializedName(value = "Md5", alternate = ["md5"])
    var md5: String? = null
}
