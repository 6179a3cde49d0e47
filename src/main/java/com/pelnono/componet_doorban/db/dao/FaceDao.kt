/*
 * Room access object for the per-user face database. Write methods come from BaseDao<Any>, with
 * extra list and vararg variants, and every insert replaces on conflict. The two queries read
 * FaceFeatureTable rows for a single houseNumId.
 */
package com.pelnono.componet_doorban.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.componet_doorban.db.FaceFeatureTable
import base.BaseDao
import java.util.ArrayList

@Dao
interface FaceDao : BaseDao<Any> {

    @Delete
    override fun delete(list: ArrayList<Any>)

    @Delete
    fun delete(vararg list: Any)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<Any>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg list: Any)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(data: Any): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<*>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<*>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg list: Any)

    /**
     * Returns every row for the house in ascending updateTime order, oldest update first; an
     * unknown house gives an empty list.
     */
    @Query("select * from tb_face_feature where houseNumId=(:mHouseNumId) order by updateTime")
    fun getFaceFeatureByUpdateTime(mHouseNumId: String):List<FaceFeatureTable>

    /**
     * Returns the newest row for the house by createTime, or null when it has none.
     */
    @Query("select * from tb_face_feature where houseNumId=(:mHouseNumId) order by createTime desc Limit 1")
    fun findLastFaceFeature(mHouseNumId: String): FaceFeatureTable?

}
