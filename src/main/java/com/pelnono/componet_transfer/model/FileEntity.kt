/*
 * A mutable bean that holds one file's metadata and its upload, audit and messaging state. Each of
 * the first eight fields has a Gson @SerializedName with a PascalCase primary name and a camelCase
 * alternate, so incoming JSON in either casing fills the same property. Gson writes only the
 * primary names when serializing. The fields without annotations use their Kotlin property names
 * as JSON keys.
 */
package com.pelnono.componet_transfer.model

import com.google.gson.annotations.SerializedName
import com.pelnono.componet_transfer.callback.TransferListener

class FileEntity {
    /**
     * 文件类型
     */
    @SerializedName(value = "FileType", alternate = ["fileType"])
    var fileType = 0

    /**
     * fileType名称
     */
    @SerializedName(value = "FileTypeName", alternate = ["fileTypeName"])
    var fileTypeName: String? = null

    /**
     * 文件命名
     */
    @SerializedName(value = "FileName", alternate = ["fileName"])
    var fileName: String? = null

    /**
     * 文件大小
     */
    @SerializedName(value = "FileSize", alternate = ["fileSize"])
    var fileSize: Long = 0

    /**
     * 文件路径
     */
    @SerializedName(value = "FilePath", alternate = ["filePath"])
    var filePath: String? = null

    /**
     * 文件所有者
     */
    @SerializedName(value = "FileBelong", alternate = ["fileBelong"])
    var fileBelong: String? = null

    /**
     * 文件创建/最后修改时间
     */
    @SerializedName(value = "FileTime", alternate = ["fileTime"])
    var fileTime: Long = 0

    /**
     * 文件MIME类型  image/jpg
     */
    @SerializedName(value = "FileMime", alternate = ["fileMime"])
    var fileMime: String? = null

    /**
     * 审核结果
     */
    var auditResult: String? = null

    /**
     * 是否审核结束
     */
    var isAuditEnd = false

    /**
     * 文件md5
     */
    var md5: String? = null

    /**
     * 是否审核中
     */
    var isAuditNet = false

    /**
     * 审核接口是否请求过 true：请求过 false：还未请求
     */
    var isCallAuditNet = false

    /**
     * 是否已发送消息
     */
    var isSendMsg = false

    /**
     * 是否需要审核
     */
    var isNeedAudit = false
    /**
     * Nullable, unlike the other state fields, so null means no upload state has been assigned
     * yet.
     */
    var uploadState: Int? = null

    /**
     * 已上传长度
     */
    var uploadLength: Long = 0
    var uploadId: Long = 0

    /**
     * 网络地址id
     */
    var netUrlId: String? = null
    /**
     * Callback held per file so a transfer can report back to the listener tied to this entity.
     */
    var httpDownOnNextListener: TransferListener? = null

    var appId: String? = null
    var serviceAuditResult: String? = null

    /**
     * Prints only a subset of the fields, leaving out the audit flags, upload progress and ids,
     * appId and serviceAuditResult, so log lines do not reflect upload progress.
     */
    override fun toString(): String {
        return "FileEntity(" +
                "fileType=" + fileType +
                ", fileTypeName=" + fileTypeName +
                ", fileName=" + fileName +
                ", fileSize=" + fileSize +
                ", filePath=" + filePath +
                ", fileBelong=" + fileBelong +
                ", fileTime=" + fileTime +
                ", fileMime=" + fileMime +
                ", auditResult=" + auditResult +
                ", md5=" + md5 +
                ", isNeedAudit=" + isNeedAudit +
                ", netUrlId=" + netUrlId +
                ", httpDownOnNextListener=" + httpDownOnNextListener +
                ')'
    }
}
