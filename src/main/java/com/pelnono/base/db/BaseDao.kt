/*
 * Declares a generic Room DAO that concrete DAOs can extend for one entity type, giving shared
 * insert and delete operations. Every insert replaces the existing row on a key conflict.
 */
package com.pelnono.base.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface BaseDao<T : Any> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsert(t: T?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(t: List<T?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg t: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: ArrayList<T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: MutableList<T>)

    @Delete
    fun delete(vararg t: T?)

    @Delete
    fun delete(t: ArrayList<T?>)

}
