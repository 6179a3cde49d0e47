/*
 * Room DAO for groups: looks up one group by id, lists those with enabledType 0, counts the groups
 * a user created in a time window, and updates rows with replace on conflict.
 */
package com.pelnono.imbase.db.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.base.db.BaseDao
import com.pelnono.imbase.db.table.GroupTable

@Dao
interface GroupDao:BaseDao<GroupTable>{

    /**
     * Null when no group has that id.
     */
    @Query("SELECT * FROM groups WHERE id = :id")
    fun getGroupById(id: Long): GroupTable?

    @Query("SELECT * FROM groups WHERE enabledType in (0)")
    fun getQueryAll(): List<GroupTable>

    /**
     * 统计用户在 [oldTime, nowTime) 时间段内创建的群数量
     */
    @Query("select count(*) from groups where creator=(:userId) and  createDate>=(:oldTime) and createDate<(:nowTime)")
    fun queryCountIndex(userId: Long, nowTime: Long,oldTime: Long):Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: GroupTable)
}
