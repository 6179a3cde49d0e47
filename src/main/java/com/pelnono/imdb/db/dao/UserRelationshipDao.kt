/*
 * Declares Room queries over UserRelationshipTable that select rows by the integer roleType column
 * (0, 5 and 7 appear as literals), by id, by friendId or by friendGroupId. Reads return entity
 * lists, single nullable rows, counts or a paged DataSource.Factory. Writes are REPLACE inserts,
 * deletes matched by entity key, and SQL deletes by id, by group or of all rows.
 */
package com.pelnono.imdb.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.db.entity.BaseUserRelation
import com.pelnono.imdb.db.table.UserRelationshipTable
import base.BaseDao

@Dao
interface UserRelationshipDao : BaseDao<UserRelationshipTable> {

    /**
     * Matches the id column, not friendId, and returns null when no row has that id;
     * getFriendByUserId matches on friendId instead.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE id = (:userId)")
    fun getOne(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable where roleType = 0")
    fun getContacts(): List<UserRelationshipTable>

    /**
     * The in (7) list holds one value, so this returns the same rows as getAllByRoleType(7).
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (7)")
    fun getBlacks(): List<UserRelationshipTable>

    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = 5 ")
    fun getStrangers(): List<UserRelationshipTable>

    @Query("SELECT roleType FROM UserRelationshipTable WHERE id = (:userId)")
    fun selectUserRelationTypeByUserId(userId: Long): Int

    @Query("DELETE FROM UserRelationshipTable WHERE Id =(:userId)")
    fun deleteByUserId(userId: Long)

    //获得一个朋友
    @Query("SELECT * FROM UserRelationshipTable WHERE friendId == :userId")
    fun getFriendByUserId(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = 5 ")
    fun getStrangersByRoleType(): List<UserRelationshipTable>

    /**
     * General form of the fixed-literal queries: getAllByRoleType(5) returns the same rows as
     * getStrangers().
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = :roleType")
    fun getAllByRoleType(roleType: Int): List<UserRelationshipTable>

    /**
     * Rows are mapped to BaseUserRelation rather than the table entity and handed out as a paging
     * factory, so pages load only as a paged list reads them.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (0)")
    fun queryAllFriends(): DataSource.Factory<Int, BaseUserRelation>?

    @Query("SELECT count(*) FROM UserRelationshipTable WHERE roleType = 0 and id = (:friendId)")
    fun isFriend(friendId: Long): Boolean

    /**
     * Same statement as getAllFriends and getAllRelationShips: every row, with no roleType filter.
     */
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAll(): List<UserRelationshipTable>

    //全部好友
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAllFriends(): List<UserRelationshipTable>

    //全部好友
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0")
    fun queryFriends(): List<UserRelationshipTable>

    //全部关系
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAllRelationShips(): List<UserRelationshipTable>

    /**
     * Excludes only the one roleType passed in. Passing 7 returns rows with roleType 0 and rows
     * with roleType 5 alike.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType <> :roleType")
    fun getAllExceptMeAndSystem(roleType: Int): List<UserRelationshipTable>

    //查询陌生人
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (5) LIMIT (:limit) OFFSET (:offset)")
    fun queryStrangers(limit: Int, offset: Int): List<UserRelationshipTable>

    //全部好友
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0  ORDER by id Desc LIMIT (:limit) OFFSET (:offset) ")
    fun queryFriends(limit: Int, offset: Int): List<UserRelationshipTable>

    /**
     * Both conditions must hold, so a row with this id but a roleType other than 0 yields null;
     * queryEntity drops the roleType check.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = 0 And id = (:userId)")
    fun queryFriend(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable WHERE  id = (:userId)")
    fun queryEntity(userId: Long): UserRelationshipTable?

    @Query("SELECT roleType FROM UserRelationshipTable WHERE  friendId = (:userId)")
    fun queryRoleTypeByFriendId(userId: Long): Int?

    @Query("SELECT count(*) from UserRelationshipTable")
    fun queryUserRelationCount(): Int

    /**
     * Matches on friendGroupId; getAllFriendsNoGroup lists the rows where it is 0.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE friendGroupId= :friendGroupId ")
    fun getFriendGroup(friendGroupId: Long): List<UserRelationshipTable>

    //移除该好友群
    @Query("DELETE FROM UserRelationshipTable WHERE friendGroupId == :friendGroupId")
    fun delUserRelationByGroupId(friendGroupId: Long)

    //未分组的好友
    @Query("SELECT * FROM UserRelationshipTable WHERE friendGroupId == 0")
    fun getAllFriendsNoGroup(): List<UserRelationshipTable>

    //****************以下是添加****************************************
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: UserRelationshipTable)

    /**
     * With REPLACE, a row that clashes on its primary key or a unique index is deleted and the new
     * one is written, so repeated inserts act as upserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<UserRelationshipTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<UserRelationshipTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard UserRelationshipTable>)

    /**
     * Returns the rowid of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: UserRelationshipTable): Long

    //****************以下是删除*****************************************
    @Delete
    fun delete(vararg obj: UserRelationshipTable)

    /**
     * Rows are matched by each entity's primary key; other field values are ignored.
     */
    @Delete
    override fun delete(list: ArrayList<UserRelationshipTable>)

    /**
     * Returns the number of rows removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM UserRelationshipTable ")
    fun deleteAll(): Int

    //****************以下是更新*****************************************
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: UserRelationshipTable)

}
