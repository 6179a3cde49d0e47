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
interface ShortNumbExtDao:BaseDao {

    @Query("SELECT * FROM shortNumbExts WHERE id = :id")
    fun getShortNumbExt(id: Long): ShortNumbExtEntity

    @Query("SELECT * FROM shortNumbExts")
    fun getQueryAll(): List<ShortNumbExtEntity>

    @Delete
    override fun delete(list: ArrayList<Any>)

    @Delete
    fun delete(vararg obj: Any)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<Any>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Any>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: Any)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: Any): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<Any>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: Any)
}
