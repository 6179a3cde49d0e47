/*
 * Room DAO for UserRelationshipTable rows. Most reads filter on roleType (0, 5 or 7, or any value
 * but one given), on friendGroupId, or on id or friendId, and most return null or an empty list
 * when nothing matches. queryAllFriends instead returns a Paging DataSource.Factory of
 * BaseUserRelation. Deletes target one id, one group or the whole table. Writes go through
 * REPLACE-mode inserts and BaseDao's overrides.
 */
package com.pelnono.user.db.dao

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

/**
 * 关系表
 */
@Dao
@Deprecated(message = "user migration to imdb")
interface DeprecatedUserRelationshipDao : BaseDao<UserRelationshipTable> {

    /**
     * 查询所有联系人
     */
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAll(): List<UserRelationshipTable>

    /**
     * 根据类型查询所有联系人
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = :roleType")
    fun getAllByRoleType(roleType: Int): List<UserRelationshipTable>

    /**
     * Excludes only the single roleType passed in; rows of every other type are returned.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType <> :roleType")
    fun getAllExceptMeAndSystem(roleType: Int): List<UserRelationshipTable>

    /**
     * 查询所有好友信息
     */
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAllFriends(): List<UserRelationshipTable>

    /**
     * Filters on roleType 0, the same value the friend queries below use. getAll and getAllFriends
     * apply no filter at all.
     */
    @Query("SELECT * FROM UserRelationshipTable where roleType = 0")
    fun getContacts(): List<UserRelationshipTable>

    /**
     * Matches on friendId, not on the id column that getOne and queryEntity use. Returns null when
     * no row matches.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE friendId == :userId")
    fun getFriendByUserId(userId: Long): UserRelationshipTable?

    /**
     * 删除好友
     */
    @Query("DELETE FROM UserRelationshipTable WHERE Id =(:userId)")
    fun deleteByUserId(userId: Long)

    /**
     * 查询黑名单用户
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (7)")
    fun getBlacks(): List<UserRelationshipTable>

    /**
     * 查询指定好友
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE id = (:userId)")
    fun getOne(userId: Long): UserRelationshipTable?

    /**
     * 删除指定分组下的好友关系
     */
    @Query("DELETE FROM UserRelationshipTable WHERE friendGroupId == :friendGroupId")
    fun delUserRelationByGroupId(friendGroupId: Long)

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM UserRelationshipTable ")
    fun deleteAll(): Int

    /**
     * 查询非好友陌生人
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = 5 ")
    fun getStrangersByRoleType(): List<UserRelationshipTable>

    /**
     * 查询非好友陌生人
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = 5 ")
    fun getStrangers(): List<UserRelationshipTable>

    /**
     * Rows are mapped to BaseUserRelation and loaded in pages through the Paging library rather
     * than all at once.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (0)")
    fun queryAllFriends(): DataSource.Factory<Int, BaseUserRelation>

    /**
     * Returns null when no row has this id, as getOne does.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE  id = (:userId)")
    fun queryEntity(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable WHERE roleType !=7  AND roleType = 0 And id = (:userId)")
    fun queryFriend(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0")
    fun queryFriends(): List<UserRelationshipTable>

    /**
     * Same filter as queryFriends(), with the highest ids first. For example, limit 50 with offset
     * 100 skips 100 rows and returns the next 50. The friendId!=userId test drops rows where the
     * two columns are equal.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0  ORDER by id Desc LIMIT (:limit) OFFSET (:offset) ")
    fun queryFriends(limit: Int, offset: Int): List<UserRelationshipTable>

    /**
     * An empty list comes back for a group with no rows. getAllFriendsNoGroup queries
     * friendGroupId 0 explicitly.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE friendGroupId= :friendGroupId ")
    fun getFriendGroup(friendGroupId: Long): List<UserRelationshipTable>

    @Query("SELECT * FROM UserRelationshipTable")
    fun getAllRelationShips(): List<UserRelationshipTable>

    @Query("SELECT * FROM UserRelationshipTable WHERE friendGroupId == 0")
    fun getAllFriendsNoGroup(): List<UserRelationshipTable>

    /**
     * There is no ORDER BY here, so page boundaries follow SQLite's scan order, not a fixed sort.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (5) LIMIT (:limit) OFFSET (:offset)")
    fun queryStrangers(limit: Int, offset: Int): List<UserRelationshipTable>

    /**
     * REPLACE overwrites any row whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entities: List<UserRelationshipTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<UserRelationshipTable>)

    @Delete
    override fun delete(entities: ArrayList<UserRelationshipTable>)

    @Delete
    fun delete(vararg entities: UserRelationshipTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entities: ArrayList<UserRelationshipTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entities: UserRelationshipTable)

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: UserRelationshipTable): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entities: UserRelationshipTable)


}
