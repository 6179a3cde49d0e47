/*
 * Room DAO for deputy rows: read every row, or the one whose Id column equals id, alongside what
 * BaseDao provides.
 */
package com.pelnono.imbase.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.imbase.db.table.DeputyTable

@Dao
interface DeputyTableDao : BaseDao<DeputyTable> {
    @Query("SELECT * FROM deputy")
    fun queryAll(): List<DeputyTable>

    @Query("SELECT * FROM deputy WHERE Id = :id")
    fun getQueryById(id: Long): DeputyTable
}
