/*
 * Room queries over uploadFileTable keyed on uploadState, on top of the operations inherited from
 * BaseDao. Unlike the download DAO, its delete-by-state query returns how many rows it removed.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.componet_transfer.db.table.UploadFileTable

@Dao
interface UploadFileDao : BaseDao<UploadFileTable> {

    @Query("select * from uploadFileTable")
    fun queryAll(): MutableList<UploadFileTable>

    @Query("select * from uploadFileTable where uploadState!=(:uploadState)")
    fun queryUnFinish(uploadState: Int): MutableList<UploadFileTable>

    /**
     * Rewrites queryState to uploadState for all matching rows in one statement.
     */
    @Query("update uploadFileTable set uploadState=(:uploadState) where uploadState=(:queryState)")
    fun updateUploadState(uploadState: Int, queryState: Int)

    /**
     * 删除指定上传状态的文件记录
     */
    @Query("delete from uploadFileTable where uploadState =:uploadState")
    fun deleteByUploadState(uploadState: Int): Int
}
