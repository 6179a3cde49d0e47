/*
 * Room data access for the shortNumbExts table: lookup by id, a full read, and delete, insert and
 * update. Every insert uses REPLACE, so writing an entity with an existing key overwrites the
 * stored row.
 */
package com.pelnono.imdb.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import base.BaseDao
import com.pelnono.imdb.db.entity.ShortNumbExtEntity
import java.util.ArrayList

@Dao
interface ShortNumbExtDao:BaseDao<ShortNumbExtEntity> {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM shortNumbExts WHERE id = :id")
    fun getShortNumbExt(id: Long): ShortNumbExtEntity?

    @Query("SELECT * FROM shortNumbExts")
    fun getQueryAll(): List<ShortNumbExtEntity>

    /**
     * Rows are matched by primary key.
     */
    @Delete
    override fun delete(list: ArrayList<ShortNumbExtEntity>)

    @Delete
    fun delete(vararg obj: ShortNumbExtEntity)

    /**
     * The ArrayList override and the List overload below write the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<ShortNumbExtEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ShortNumbExtEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: ShortNumbExtEntity)

    /**
     * Returns the SQLite rowId of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: ShortNumbExtEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard ShortNumbExtEntity>)

    /**
     * Only rows whose key matches are changed; nothing is inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: ShortNumbExtEntity)
}
