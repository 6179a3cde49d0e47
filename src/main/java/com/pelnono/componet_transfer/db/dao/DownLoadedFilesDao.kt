/*
 * Room access to downLoadedFilesTable, adding a lookup of one row by its primary key filePathId.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

/**
 * @Description: 已下载的文件
 */
@Dao
interface DownLoadedFilesDao : BaseDao<DownLoadedFilesTable> {

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from downLoadedFilesTable where filePathId =:filePathId")
    fun queryByFilePathId(filePathId: String): DownLoadedFilesTable?
}
