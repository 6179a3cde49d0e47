/*
 * Room DAO over the same ContentModel table as DynamicDao, with the same REPLACE inserts, updates
 * and deletes. It adds a paged DataSource. Writes through either DAO invalidate that source, so a
 * paged list built from it reloads.
 */
package com.pelnono.basemoments.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import androidx.room.Query

import com.pelnono.basemoments.db.table.ContentModel

import base.BaseDao

@Dao
interface ListDao : BaseDao<ContentModel> {
    /**
     * The SELECT has no ORDER BY, so the order of rows across pages is not set by the query.
     */
    @Query("SELECT * FROM ContentModel")
    fun queryAllContentModel(): DataSource.Factory<Int, ContentModel>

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

    /**
     * Returns the rowid. A clashing row is deleted and rewritten, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: ContentModel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<ContentModel>)

}
