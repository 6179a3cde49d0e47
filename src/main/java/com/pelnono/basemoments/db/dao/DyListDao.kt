/*
 * Room DAO for UploadDyTable rows, selected in queries by trackId or dtId. Inserts use REPLACE, so
 * a row whose key already exists is overwritten. getFirst returns a single row. queryAllDytables
 * backs a paged list.
 */
package com.pelnono.basemoments.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnono.basemoments.db.table.UploadDyTable

import base.BaseDao

@Dao
interface DyListDao : BaseDao<UploadDyTable> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<UploadDyTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<UploadDyTable>)

    /**
     * Deletes every row with that trackId, which can be several, since queryAllByTrackId returns a
     * list. Returns the count removed.
     */
    @Query("DELETE  FROM UploadDyTable WHERE trackId in (:trackId)")
    fun deleteByTrackId(trackId: Long): Int

    /**
     * Deletes the rows whose dtId matches and returns how many were removed, 0 when none match.
     */
    @Query("DELETE  FROM UploadDyTable WHERE dtId in (:dtId)")
    fun deleteByFiled(dtId: Long):Int

    @Query("DELETE  FROM UploadDyTable")
    fun deleteAll():Int


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg any: UploadDyTable)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg any: UploadDyTable)

    @Delete
    fun delete(vararg any: UploadDyTable)

    @Delete
    override fun delete(list: ArrayList<UploadDyTable>)

    @Query("SELECT * FROM UploadDyTable WHERE trackId in (:trackId)")
    fun queryAllByTrackId(trackId: Long): List<UploadDyTable>

    /**
     * LIMIT 0,1 skips zero rows and takes one. With no ORDER BY, which row comes back is not
     * fixed, and an empty table gives null.
     */
    @Query("SELECT *  FROM UploadDyTable LIMIT 0,1")
    fun getFirst(): UploadDyTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: UploadDyTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<UploadDyTable>)

    /**
     * No ORDER BY is given, so row order across pages is not set by the query.
     */
    @Query("SELECT * FROM UploadDyTable")
    fun queryAllDytables(): DataSource.Factory<Int, UploadDyTable>
}
