/*
 * Room DAO that exposes the same full LocationTable query in two ways: as an eager list, or as a
 * paging DataSource.Factory keyed by Int position.
 */
package com.pelnono.user.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.location.db.table.LocationTable

@Dao
interface LocationDao : BaseDao<LocationTable> {

    @Query("SELECT * FROM LocationTable")
    fun queryAllLocation(): List<LocationTable>?


    @Query("SELECT * FROM LocationTable")
    fun queryAllLocations(): DataSource.Factory<Int, LocationTable>?
}
