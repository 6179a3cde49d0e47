/*
 * Room DAO for OtherRelationshipTable rows. It offers blocking reads (roleType-0 rows whole or
 * paged, lookups by id, a full scan), an observable full scan and a table-wide delete that returns
 * the removed count. It also has REPLACE-mode inserts and BaseDao's delete, insert and
 * saveOrInsert overrides. The by-id lookups return null when no row has that id.
 */
package com.pelnono.user.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.db.table.OtherRelationshipTable
import base.BaseDao

@Dao
@Deprecated(message = "user migration to imdb")
interface DeprecatedOtherRelationshipDao : BaseDao<OtherRelationshipTable> {
    /**
     * The roleType != 7 test is implied by roleType = 0, so the result is exactly the rows with
     * roleType 0.
     */
    @Query("SELECT * FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0")
    fun getFans(): List<OtherRelationshipTable>

    /**
     * Paged form of the same filter: newest ids first, skipping id 0. For example, limit 20 with
     * offset 40 returns the third page of 20 rows.
     */
    @Query("SELECT * FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0 AND id !=0 ORDER BY id DESC LIMIT (:limit) OFFSET (:offset)")
    fun getFans(limit: Int, offset: Int): List<OtherRelationshipTable>


    /**
     * 查询指定id 的联系人信息
     */
    @Query("SELECT * FROM OtherRelationshipTable WHERE id in (:a)")
    fun getFansById(a: Long): OtherRelationshipTable?

    @Query("SELECT * FROM OtherRelationshipTable WHERE id in (:id)")
    fun getInfoById(id: Long): OtherRelationshipTable?

    @Query("SELECT * FROM OtherRelationshipTable")
    fun getAll(): List<OtherRelationshipTable>

    /**
     * 删除整张联系人表
     */
    @Query("DELETE FROM OtherRelationshipTable ")
    fun deleteAll(): Int

    /**
     * Returns LiveData, which Room re-queries and re-emits whenever OtherRelationshipTable
     * changes. The other reads here block the calling thread.
     */
    @Query("SELECT * FROM OtherRelationshipTable")
    fun queryOtherShips(): LiveData<List<OtherRelationshipTable>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entities: List<OtherRelationshipTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<OtherRelationshipTable>)

    @Delete
    override fun delete(entities: ArrayList<OtherRelationshipTable>)

    @Delete
    fun delete(vararg entities: OtherRelationshipTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entities: ArrayList<OtherRelationshipTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entities: OtherRelationshipTable)

    /**
     * Returns the row id Room reports for the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: OtherRelationshipTable): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entities: OtherRelationshipTable)
}
