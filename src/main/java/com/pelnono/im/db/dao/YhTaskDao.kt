/*
 * Room DAO for the yhTask table. Like CipherDao, its inserts and saveOrInsert use REPLACE. It adds
 * three task queries: fetch tasks whose status is in a given list, set one task's status by _id,
 * and read the row with the largest _id.
 */
package com.pelnono.im.db.dao

import androidx.room.Dao
import base.BaseDao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.im.db.entity.YhTask

@Dao
interface YhTaskDao : BaseDao<YhTask> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg items: YhTask)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(items: ArrayList<YhTask>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<YhTask>)

    /**
     * Unlike the other inserts, this one uses Room's default ABORT strategy, so an existing
     * primary key makes it throw instead of replacing. On success it returns the new rowid.
     */
    @Insert
    fun insertObj(messages: YhTask?): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: YhTask)

    @Delete
    fun delete(vararg items: YhTask)

    @Delete
    override fun delete(items: ArrayList<YhTask>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(item: YhTask): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(items: List<@JvmWildcard YhTask>)

    /** 查询未完成的任务 */
    @Query("select * from yhTask where status in (:status)")
    fun queryAllNoFinishTask(status: List<Int>): List<YhTask>

    /** 根据id更新任务状态 */
    @Query("UPDATE yhTask set status = (:status) where _id = (:id)")
    fun updateYhTaskById(status: Int, id: Long)

    /**
     * "Last" here means the largest _id, not a time column; it returns null when the table is
     * empty.
     */
    @Query("select * from yhTask order by _id desc limit 1")
    fun selectLastMessage(): YhTask?
}
