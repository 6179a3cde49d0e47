/*
 * Room data access for OtherRelationshipTable: whole-table reads as a one-shot list or as
 * LiveData, a row count, lookups by id, fan lists filtered to roleType 0, and the delete, insert
 * and update operations from BaseDao. Every insert uses REPLACE, so a row with an existing id is
 * overwritten.
 */
package com.pelnono.imdb.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import base.BaseDao
import com.pelnono.imdb.db.table.OtherRelationshipTable
import java.util.ArrayList

@Dao
interface OtherRelationshipDao : BaseDao<OtherRelationshipTable> {

    /**
     * The LiveData re-queries and emits the whole table again whenever Room sees a change to
     * OtherRelationshipTable.
     */
    @Query("SELECT * FROM OtherRelationshipTable")
    fun queryOtherShips() :LiveData<MutableList<OtherRelationshipTable>>

    /**
     * Returns a count only, which is cheaper than loading every row to measure the list.
     */
    @Query("SELECT count(*) FROM OtherRelationshipTable")
    fun queryOtherUserRelationCount(): Int

    /**
     * Returns how many rows were deleted, which is 0 on an empty table.
     */
    @Query("DELETE FROM OtherRelationshipTable ")
    fun deleteAll(): Int

    /**
     * Synchronous one-shot read of every row, in no guaranteed order because the query has no
     * ORDER BY.
     */
    @Query("SELECT * FROM OtherRelationshipTable")
    fun getAll(): List<OtherRelationshipTable>

    //获取粉丝列表
    @Query("SELECT * FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0")
    fun getFans(): List<OtherRelationshipTable>

    //获取本地查询的粉丝列表(分页)
    @Query("SELECT * FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0 AND id !=0 ORDER BY id DESC LIMIT (:limit) OFFSET (:offset)")
    fun getFans(limit: Int, offset: Int): MutableList<OtherRelationshipTable>?

    @Query("SELECT * FROM OtherRelationshipTable WHERE id in (:id)")
    fun getInfoById(id: Long): OtherRelationshipTable?

    //获取单个粉丝数据
    @Query("SELECT * FROM OtherRelationshipTable WHERE id in (:a)")
    fun getFansById(a: Long): OtherRelationshipTable?

    /**
     * 批量保存或插入
     * 如果重复id会替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<OtherRelationshipTable>)

    /**
     * Rows are matched by primary key; objects with no stored row are ignored.
     */
    @Delete
    override fun delete(list: ArrayList<OtherRelationshipTable>)

    @Delete
    fun delete(vararg obj: OtherRelationshipTable)

    /**
     * An incoming row with an existing id replaces the stored one as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<OtherRelationshipTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: OtherRelationshipTable)

    /**
     * Returns the SQLite rowId of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: OtherRelationshipTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard OtherRelationshipTable>)

    /**
     * Changes only rows whose primary key matches; it never inserts.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: OtherRelationshipTable)
}
