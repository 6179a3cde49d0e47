/*
 * Room data access for the groups table, with bulk writes, a lookup by id, a count over a creation
 * window and a name search for paging. Room invalidates the returned PagingSource whenever groups
 * changes, so a pager reloads after any write below.
 */
package com.pelnono.imdb.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.db.table.GroupTable

@Dao
interface GroupDao : Identifiable<GroupTable?> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entries: GroupTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entries: ArrayList<GroupTable?>?)

    @Delete
    fun delete(vararg entries: GroupTable?)

    @Delete
    override fun delete(entries: ArrayList<GroupTable?>?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: GroupTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entries: List<GroupTable?>?)

    /**
     * Counts groups created by userId in the half-open range from oldTime to nowTime: with oldTime
     * 100 and nowTime 200, a group created at 100 counts but one at 200 does not.
     */
    @Query("select count(*) from groups where creator=(:userId) and  createDate>=(:oldTime) and createDate<(:nowTime)")
    fun queryCountIndex(userId: Long, nowTime: Long, oldTime: Long): Int

    /**
     * Excludes the listed type values and matches names containing searchContent anywhere; rows
     * sort by role, highest first, then by newest createDate.
     */
    @Query("SELECT * FROM groups where type <> 2 and type <> 3 and type <> 4  and type <> 5 and type <> 201 and type <> 103 and name like '%' || :searchContent || '%' order by role desc,createDate desc")
    fun getQueryByPage(searchContent: String): PagingSource<Int, GroupTable>

    @Query("SELECT * FROM groups")
    fun getQueryAll(): List<GroupTable>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entry: GroupTable?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entries: List<@JvmWildcard GroupTable?>)


    /**
     * 根据群id 获取 群 信息
     */
    @Query("SELECT * FROM groups WHERE id = :id")
    fun getGroupById(id: Long): GroupTable?
}
