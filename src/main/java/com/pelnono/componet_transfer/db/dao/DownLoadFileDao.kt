/*
 * Room queries over downloadTable, all keyed on the downState column, on top of the operations
 * inherited from BaseDao.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.componet_transfer.db.table.DownLoadFileTable

/**
 * @Description: 下载
 */
@Dao
interface DownLoadFileDao : BaseDao<DownLoadFileTable> {

    @Query("select * from downloadTable")
    fun queryAll(): MutableList<DownLoadFileTable>

    /**
     * Returns the rows whose downState differs from the argument, in no guaranteed order.
     */
    @Query("select * from downloadTable where downState!=(:downState)")
    fun queryUnFinish(downState: Int): MutableList<DownLoadFileTable>

    /**
     * Moves every row in queryState to downState in one statement.
     */
    @Query("update downloadTable set downState=(:downState) where downState=(:queryState)")
    fun updateUploadState(downState: Int, queryState: Int)

    /**
     * 删除指定状态文件的记录
     */
    @Query("delete from downloadTable where downState=:downState")
    fun deleteByDownState(downState: Int)
}
