/*
 * Room data access for the applicationinfo table, covering bulk writes and the reads and writes
 * keyed on the isMainTabBinding flag. Every insert uses REPLACE, so a row whose key already exists
 * is overwritten instead of failing. The LiveData query re-emits whenever Room sees the table
 * change, including after updateAllAppliationUnBindToHome sets the flag to 0 on every row.
 */
package com.pelnono.imdb.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.model.ApplicationInfo

@Dao
interface ApplicationInfoDao : Identifiable<ApplicationInfo?> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entries: ApplicationInfo?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entries: ArrayList<ApplicationInfo?>?)

    @Delete
    fun delete(vararg entries: ApplicationInfo?)

    @Delete
    override fun delete(entries: ArrayList<ApplicationInfo?>?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: ApplicationInfo?)

    /**
     * Returns the row id of the inserted row; under REPLACE a conflicting row is deleted first, so
     * a resave re-creates the row rather than updating it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entry: ApplicationInfo?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entries: List<@JvmWildcard ApplicationInfo?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entries: List<ApplicationInfo?>)

    @Query("select count(*) from applicationinfo where isMainTabBinding = 1")
    fun selectAllApplicationSize(): Int


    @Query("select * from applicationinfo where isMainTabBinding = 1")
    fun selectAllBindApplicationInfo():List<ApplicationInfo>

    @Query("select * from applicationinfo where isMainTabBinding = 1")
    fun lisenterToAllHomeBindApplicationInfo(): LiveData<List<ApplicationInfo>>

    @Query("update applicationinfo set isMainTabBinding = 0")
    fun updateAllAppliationUnBindToHome()
}
