/*
 * Room data-access interface for illegalTable rows that adds an md5 lookup on top of BaseDao.
 */
package com.pelnono.audit.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.base.db.BaseDao

@Dao
interface IllegalTableDao : BaseDao<IllegalTable> {
    /**
     * Returns null when no row matches; md5 is the primary key, so at most one row can match.
     */
    @Query("select * from illegalTable where md5=(:md5)")
    fun findByMd5(md5: String): IllegalTable?
}
