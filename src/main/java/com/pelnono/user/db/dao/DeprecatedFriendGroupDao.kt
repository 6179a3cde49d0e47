/*
 * Room DAO for FriendGroupTable rows. It reads all groups or one group by id, and deletes by id or
 * clears the whole table; deleteAll returns the number of rows removed. It writes through List and
 * vararg overloads plus the ArrayList overrides required by BaseDao. Every insert uses REPLACE, so
 * a row whose primary key already exists is overwritten instead of raising a conflict error.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.db.dao.FriendGroupTable
import base.BaseDao

@Dao
@Deprecated(message = "user migration to imdb")
interface DeprecatedFriendGroupDao : BaseDao<FriendGroupTable> {
    /**
     * 查询好友分组列表
     */
    @Query("SELECT * FROM FriendGroupTable")
    fun queryFriendGroups(): List<FriendGroupTable>

    /**
     * 查询指定groupId 的 分组信息
     */
    @Query("select * from FriendGroupTable where id=(:id)")
    fun queryFriendGroupById(id: Long): FriendGroupTable?

    /**
     * 根据id 删除指定分组信息
     */
    @Query("DELETE FROM FriendGroupTable WHERE id = :id")
    fun deleteById(id: Long)


    /**
     * 删除整张分组表
     */
    @Query("DELETE FROM FriendGroupTable ")
    fun deleteAll(): Int


    /**
     * insert and saveOrInsertAll both run the same REPLACE insert over a List. They sit beside the
     * ArrayList override below, which has a distinct JVM signature.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<FriendGroupTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entities: List<FriendGroupTable>)

    @Delete
    override fun delete(entities: ArrayList<FriendGroupTable>)

    @Delete
    fun delete(vararg entities: FriendGroupTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entities: ArrayList<FriendGroupTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entities: FriendGroupTable)

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: FriendGroupTable): Long

    /**
     * Rows are matched by primary key. REPLACE means a constraint conflict during the update
     * removes the conflicting row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entities: FriendGroupTable)


}
