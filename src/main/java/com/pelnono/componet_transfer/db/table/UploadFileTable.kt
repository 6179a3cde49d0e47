/*
 * Room entity for one upload task, stored in uploadFileTable. Progress is tracked as uploadSize
 * against fileSize, and uploadState is the column the DAO filters, bulk-updates and deletes by.
 * Every field is a persisted column, and identity rests only on uploadId.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * @Description: 上传文件table
 */
@Entity(tableName = "uploadFileTable")
class UploadFileTable : Serializable {
    /**
     * 上传编号
     */
    @PrimaryKey
    var uploadId: Long = 0

    /**
     * 拥有者Id
     */
    var ownerId: Long = 0

    /**
     * 空间hash id
     */
    var spaceId: String? = null

    /**
     * 上传到服务器的路径
     */
    var uploadPath: String? = null

    /**
     * 文件的本地路径
     */
    var filePath: String? = null

    /**
     * 文件名称
     */
    var fileName: String? = null

    /**
     * MIME
     */
    var fileMime: String? = null

    /**
     * mime类型
     */
    var mimeType: Int = 0

    /**
     * 文件大小
     */
    var fileSize: Long = 0

    /**
     *上传文件大小
     */
    var uploadSize: Long = 0

    /**
     *文件夹id
     */
    var folderId: String? = null

    /**
     * 上传状态
     */
    var uploadState: Int = 0

    /**
     * 上传的开始时间
     */
    var addTime: Long = 0

    /**
     * 更新时间
     */
    var updateTime: Long = 0

    /**
     * 上传地址路径
     */
    var httpPath: String? = null

    /**
     * 上传文件MD5
     */
    var md5: String? = null

    var assignmentRid: String? = null

    /**
     * 平台来源
     */
    var platform: String? = null

    /**
     * 检测是否有安全问题
     */
    var auditResult: String? = "-1"

    /**
     * 上传后的文件hash id
     */
    var hashId: String? = null

    /**
     * An object is equal only to one of exactly this class with the same uploadId. Other fields
     * are ignored, so rows with id 7 match even if one is mid-upload and the other is finished.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || UploadFileTable::class.java != o.javaClass) return false

        val that = o as UploadFileTable
        return uploadId == that.uploadId
    }

    /**
     * Hashing only uploadId agrees with equals and keeps rows usable as set or map keys while
     * their state and sizes change.
     */
    override fun hashCode(): Int {
        return uploadId.hashCode()
    }

    /**
     * Leaves out uploadPath and platform, so two rows that differ only in those fields print the
     * same.
     */
    override fun toString(): String {
        return "UploadFileTable{uploadId=$uploadId, ownerId=$ownerId, spaceId='$spaceId" +
                "', filePath='$filePath', fileName='$fileName', fileMime='$fileMime', mimeType=" +
                "$mimeType, fileSize=$fileSize, uploadSize=$uploadSize, folderId='$folderId" +
                "', uploadState=$uploadState, addTime=$addTime, updateTime=$updateTime" +
                ", httpPath='$httpPath', md5='$md5', assignmentRid='$assignmentRid" +
                "', auditResult='$auditResult', hashId='$hashId'}"
    }
}
