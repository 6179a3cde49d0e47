/*
 * Room DAO for direct reads and writes of ContentModel rows. It shares that table with ListDao,
 * which adds the paged read. Rows are found or deleted by dynamicNo, and queryAllPublish selects
 * rows whose aType is 4.
 */
package com.pelnono.basemoments.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnono.basemoments.db.table.ContentModel

import base.BaseDao

@Dao
interface DynamicDao : BaseDao<ContentModel> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ContentModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<ContentModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg any: ContentModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg any: ContentModel)

    @Delete
    fun delete(vararg any: ContentModel)

    @Delete
    override fun delete(list: ArrayList<ContentModel>)

    @Query("SELECT * FROM ContentModel WHERE aType in (4)")
    fun queryAllPublish(): List<ContentModel>

    /**
     * Returns the row with that dynamicNo, or null. If several rows match, Room returns the first
     * one read.
     */
    @Query("SELECT * FROM ContentModel WHERE dynamicNo in (:dynamicNo)")
    fun queryByNo(dynamicNo: String): ContentModel?

    @Query("DELETE  FROM ContentModel WHERE dynamicNo in(:dynamicNo)")
    fun deleteNo(dynamicNo: String):Int

    /**
     * Clears the whole table, which ListDao's paged source also reads. Returns the number of rows
     * removed.
     */
    @Query("DELETE  FROM ContentModel")
    fun deleteAll():Int

    /**
     * Returns the new rowid. REPLACE deletes any row with the same key before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: ContentModel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<ContentModel>)
}
