/*
 * Room DAO for the alertConfig table, adding a whole-table read and a vararg update that replaces
 * on conflict to what BaseDao gives.
 */
package com.pelnono.imbase.db.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.base.db.BaseDao
import com.pelnono.imbase.db.table.AlertConfigTable

@Dao
interface AlertConfigDao :BaseDao<AlertConfigTable>{
    @Query("SELECT * FROM alertConfig")
    fun getAlertConfigTable(): AlertConfigTable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: AlertConfigTable)
}
