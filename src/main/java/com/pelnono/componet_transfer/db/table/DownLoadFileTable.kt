/*
 * Room entity for one download task, stored in downloadTable and marked Serializable. Progress is
 * tracked as readLength against fileSize, and downState is the column the DAO filters and
 * bulk-updates. Two runtime-only fields, the API service and the progress listener, are kept out
 * of the table by @Ignore. Identity rests only on downId, so equals and hashCode treat two objects
 * with the same id as one task whatever their other fields hold.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pelnono.componet_transfer.callback.TransferListener
import com.pelnono.componet_transfer.download.api.DownloadApi
import java.io.Serializable

/**
 * @Description: 下载table
 */

@Entity(tableName = "downloadTable")
class DownLoadFileTable : Serializable {
    /**
     *  下载编号
     */
    @PrimaryKey
    var downId: Long = 0

    /**
     * 文件hash id
     */
    var hashId: String? = null

    /**
     * 下载地址
     */
    var downLoadFilePath: String? = null

    /**
     * 下载路径后缀
     */
    var downLoadPathSuffix: String? = null

    /**
     * 缓存地址
     */
    var saveCachePath: String? = null

    /**
     * 保存地址
     */
    var savePath: String? = null

    /**
     * 文件名称
     */
    var fileName: String? = null

    /**
     * 已下载长度
     */
    var readLength: Long = 0

    /**
     * 文件大小
     */
    var fileSize: Long = 0

    /**
     * 下载状态
     */
    var downState: Int = 0

    /**
     * 添加时间
     */
    var addTime: Long = 0

    /**
     * 空间类型
     */
    var spaceType: Int = 0

    /**
     * 更新时间
     */
    var updateTime: Long = 0

    /**
     * MIME
     */
    var mime: String? = null

    /**
     * mime类型
     */
    var mimeType: Int = 0

    /**
     * 是否显示日志
     */
    var isShowLog: Boolean = false

    /**
     * 是否显示下载速度
     */
    var isShowDownSpeed: Boolean = false

    /**
     * 检测是否有安全问题
     */
    var auditResult: String? = "-1"

    /**
     * 下载类型
     */
    var downLoadType: Int = 0

    /**
     * This field is not stored, so a task read back through the DAO has null here until the field
     * is set again.
     */
    @Ignore
    var service: DownloadApi? = null

    @Ignore
    var listener: TransferListener? = null

    /**
     * Equality requires the exact same class and the same downId. For example, two rows with
     * downId 5 but different readLength values compare equal, and a subclass instance never does.
     */
    override fun equals(any: Any?): Boolean {
        if (this === any) return true
        if (any == null || DownLoadFileTable::class.java != any.javaClass) return false
        val fileTable = any as DownLoadFileTable?
        return downId == fileTable!!.downId
    }

    override fun hashCode(): Int {
        return downId.hashCode()
    }

    override fun toString(): String {
        return "DownLoadFileTable(downId=$downId, hashId=$hashId, downLoadFilePath=$downLoadFilePath" +
                ", downLoadPathSuffix=$downLoadPathSuffix, saveCachePath=$saveCachePath, savePath=" +
                "$savePath, fileName=$fileName, readLength=$readLength, fileSize=$fileSize" +
                ", downState=$downState, addTime=$addTime, spaceType=$spaceType, updateTime=" +
                "$updateTime, mime=$mime, mimeType=$mimeType, isShowLog=$isShowLog" +
                ", isShowDownSpeed=$isShowDownSpeed, auditResult='$auditResult', downLoadType=" +
                "$downLoadType, service=$service, listener=$listener)"
    }

}
