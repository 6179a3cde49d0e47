/*
 * Room DAO for the cipher table. Every insert and saveOrInsert variant uses REPLACE, so a row
 * whose primary key already exists is overwritten instead of causing a conflict error. The
 * overrides attach that strategy to the BaseDao methods. getAll returns every row with no set
 * order.
 */
package com.pelnono.im.db.dao

import androidx.room.Dao
import base.BaseDao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.im.db.entity.CipherTable

@Dao
interface CipherDao : BaseDao<CipherTable> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg items: CipherTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(items: ArrayList<CipherTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<CipherTable>)

    /**
     * With REPLACE, an update that would break a uniqueness constraint removes the clashing row
     * instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: CipherTable)

    @Delete
    fun delete(vararg items: CipherTable)

    @Delete
    override fun delete(items: ArrayList<CipherTable>)

    /**
     * Room returns the rowid of the inserted or replaced row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(item: CipherTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(items: List<@JvmWildcard CipherTable>)

    @Query("SELECT * FROM cipher")
    fun getAll(): List<CipherTable>
}
