package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @Description: 已下载的文件
 */
@Entity(tableName = "downLoadedFilesTable")
class DownLoadedFilesTable(
    /**
     * 文件hash id
     */
    @PrimaryKey
    var filePathId: String?,
    /**
     * 本地路径
     */
    var localPath: String?
)
