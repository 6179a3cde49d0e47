/*
 * Room data access for FriendGroupTable, covering bulk insert, update and delete, lookups by id, a
 * row count and clearing the whole table. Inserts use REPLACE, so saving an entry whose key
 * already exists overwrites that row instead of failing.
 */
package com.pelnono.imdb.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FriendGroupDao : Identifiable<FriendGroupTable?> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entries: FriendGroupTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entries: ArrayList<FriendGroupTable?>?)

    @Delete
    fun delete(vararg entries: FriendGroupTable?)

    @Delete
    override fun delete(entries: ArrayList<FriendGroupTable?>?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: FriendGroupTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entries: List<FriendGroupTable?>)

    /**
     * Null when no row has this id.
     */
    @Query("select * from FriendGroupTable where id=(:id)")
    fun queryFriendGroupById(id: Long): FriendGroupTable?

    @Query("select count(*) from FriendGroupTable")
    fun queryFriendGroupCount(): Int

    /**
     * Deletes by id without loading the row first; an id with no row changes nothing and raises no
     * error.
     */
    @Query("DELETE FROM FriendGroupTable WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * The query has no order by, so callers must not rely on row order.
     */
    @Query("SELECT * FROM FriendGroupTable")
    fun queryFriendGroups(): List<FriendGroupTable>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entry: FriendGroupTable?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entries: List<@JvmWildcard FriendGroupTable?>)


    /**
     * Returns how many rows were removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM FriendGroupTable ")
    fun deleteAll():Int
}
