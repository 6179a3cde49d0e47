package com.pelnono.base.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query

@Dao
interface HttpLogDao : BaseDao<HttpLogTable> {

    /** Newest first. */
    @Query("SELECT * FROM httpLogs ORDER BY id DESC")
    fun pagingSource(): PagingSource<Int, HttpLogTable>
}
