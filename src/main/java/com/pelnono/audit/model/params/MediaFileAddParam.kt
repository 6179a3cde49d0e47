/*
 * Request parameters for adding a media file audit record. Each property is nullable and
 * @Expose-annotated without a SerializedName, so Gson writes it under its Kotlin name. By default
 * Gson leaves out properties that are still null.
 */
package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

class MediaFileAddParam {
    /**
     * 资源拥有者Id
     */
    @Expose
    var ownerId: Long? = null

    /**
     * 举报人Id
     */
    @Expose
    var reportUserId: Long? = null

    /**
     * 资源来源
     */
    @Expose
    var source: Int? = null

    /**
     * 来源Id
     */
    @Expose
    var sourceId: String? = null

    /**
     * Md5
     */
    @Expose
    var md5: String? = null

    /**
     * 位置信息
     */
    @Expose
    var location: String? = null

    /**
     * MIME
     */
    @Expose
    var mime: String? = null

    /**
     * 审核结果
     */
    @Expose
    var auditResult: String? = null
}
