package com.pelnono.imbase.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.imbase.db.table.AlertConfigTable

@Dao
interface AlertConfigDao :BaseDao<AlertConfigTable>{
    /**
     * Maps the first row of alertConfig to one object.
     */
    @Query("SELECT * FROM alertConfig")
    fun getAlertConfigTable(): AlertConfigTable
}
