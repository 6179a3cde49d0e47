/*
 * Room DAO over LocationTable that overrides BaseDao's write methods with REPLACE conflict
 * handling. Inserting a row whose primary key already exists therefore overwrites the stored row
 * instead of failing. Reads come in two forms: a paging DataSource.Factory for lists loaded page
 * by page, and a plain list loaded in one query.
 */
package com.pelnono.location.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.location.db.table.LocationTable
import com.pelnono.im.db.dao.BaseDao

@Dao
interface LocationDao : BaseDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<*>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: Any?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<*>)

    /**
     * With REPLACE, a clash on the primary key deletes the old row and inserts the new one. The
     * returned Long is the row id Room reports for that insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: Any?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<*>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: Any?)

    @Delete
    override fun delete(list: ArrayList<*>?)

    @Delete
    fun delete(vararg obj: Any?)

    /**
     * The factory lets a paging list query LocationTable in pages instead of loading every row.
     */
    @Query("SELECT * FROM LocationTable")
    fun queryAllLocations(): DataSource.Factory<Int, LocationTable>


    @Query("SELECT * FROM LocationTable")
    fun queryAllLocation(): MutableList<LocationTable>

}
