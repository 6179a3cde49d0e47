/*
 * Room DAO for DiscussModel rows: lookup by discussId, REPLACE inserts, updates, deletes and
 * unread queries. getCountByUnread returns LiveData that Room re-runs whenever the table changes.
 * queryAllSource feeds paging with the newest createTime first.
 */
package com.pelnono.basemoments.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnono.basemoments.db.table.DiscussModel

import base.BaseDao

@Dao
interface DiscussDao : BaseDao<DiscussModel> {
    /**
     * Binding one string into the IN list matches that exact discussId. The result is null when no
     * row matches.
     */
    @Query("SELECT * FROM DiscussModel WHERE discussId in (:id)")
    fun queryById(id: String): DiscussModel?

    @Query("SELECT * FROM DiscussModel")
    fun queryAll(): List<DiscussModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg any: DiscussModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<com.pelnono.basemoments.db.table.DiscussModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<DiscussModel>)

    /**
     * Returns the rowid of the written row. REPLACE first deletes a row with a clashing key, so
     * that row's old values are not merged in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: DiscussModel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<com.pelnono.basemoments.db.table.DiscussModel>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg any: DiscussModel)

    @Delete
    fun delete(vararg any: DiscussModel)

    @Delete
    override fun delete(list: ArrayList<DiscussModel>)

    /**
     * Returns how many rows were deleted, which is 0 on an empty table.
     */
    @Query("DELETE FROM DiscussModel ")
    fun deleteAll():Int

    /**
     * Unread means the read column equals 0. Any other value is left out.
     */
    @Query("SELECT * FROM DiscussModel WHERE read in (0)")
    fun queryAllByUnread(): List<com.pelnono.basemoments.db.table.DiscussModel>


    @Query("SELECT COUNT(*) FROM DiscussModel WHERE read in (0)")
    fun getCountByUnread(): LiveData<Int>

    @Query("SELECT * FROM DiscussModel  ORDER BY createTime DESC")
    fun queryAllSource(): DataSource.Factory<Int, com.pelnono.basemoments.db.table.DiscussModel>
}
