/*
 * Room DAO over UserRelationshipTable. Queries filter on roleType (friend queries select 0,
 * getBlacks selects 7, getStrangersByRoleType selects 5), type (getContacts 0, stranger queries 5,
 * friend queries exclude 7) and friendGroupId. Results come back as eager lists, as single rows
 * that are null when nothing matches, or as paging DataSource factories.
 */
package com.pelnono.user.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.model.BaseUserRelation

/**
 * 联系人数据库dao层
 */
@Dao
interface UserRelationshipDao : BaseDao<UserRelationshipTable> {
    /**
     * Unfiltered paging source; Room invalidates it when the table changes, so an attached pager
     * reloads.
     */
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAll(): DataSource.Factory<Int, UserRelationshipTable>

    /**
     * Loads the same unfiltered rows at once, as getAllFriends does.
     */
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAllRelationShips(): MutableList<UserRelationshipTable>?

    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (0)")
    fun queryAllFriends(): DataSource.Factory<Int, BaseUserRelation>?

    @Query("SELECT * FROM UserRelationshipTable WHERE id = (:userId)")
    fun getOne(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = :roleType")
    fun getAllByRoleType(roleType: Int): MutableList<UserRelationshipTable>

    /**
     * Returns only rows whose friendId differs from userId and whose roleType differs from roleType;
     * no other condition applies.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE friendId != :userId AND roleType != :roleType")
    fun getAllExceptMeAndSystem(userId: Long, roleType: Int): MutableList<UserRelationshipTable>

    /**
     * Contacts are the rows whose type is 0, whatever their roleType.
     */
    @Query("SELECT * FROM UserRelationshipTable where type = 0")
    fun getContacts(): MutableList<UserRelationshipTable>?

    @Query("SELECT * FROM UserRelationshipTable WHERE type in (5) LIMIT (:limit) OFFSET (:offset)")
    fun queryStrangers(limit: Int, offset: Int): MutableList<UserRelationshipTable>?

    @Query("SELECT * FROM UserRelationshipTable WHERE type !=7  AND roleType = 0 And id = (:userId)")
    fun queryFriend(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable WHERE type !=7 AND friendId!=userId AND roleType = 0")
    fun queryFriends(): MutableList<UserRelationshipTable>

    /**
     * Friends ordered by id descending; rows whose friendId equals their own userId are dropped.
     * For example, limit 50 with offset 0, then with offset 50, reads the first two pages.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE type !=7 AND friendId!=userId AND roleType = 0  ORDER by id Desc LIMIT (:limit) OFFSET (:offset) ")
    fun queryFriends(limit: Int, offset: Int): MutableList<UserRelationshipTable>

    /**
     * Unfiltered lookup by id; unlike queryFriend, it returns rows of any type or roleType.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE  id = (:userId)")
    fun queryEntity(userId: Long): UserRelationshipTable?

    @Query("SELECT * FROM UserRelationshipTable WHERE type = 5 ")
    fun getStrangers(): List<UserRelationshipTable>

    /**
     * Filters on roleType 5, while getStrangers filters on type 5, so the two can return different
     * rows.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE roleType = 5 ")
    fun getStrangersByRoleType(): List<UserRelationshipTable>

    /**
     * Rows whose friendGroupId is 0; there is no roleType or type filter, so rows that are not
     * friends are included too.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE friendGroupId == 0")
    fun getAllFriendsNoGroup(): MutableList<UserRelationshipTable>

    /**
     * Members of one group: the same set of rows that delUserRelationByGroupId deletes.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE friendGroupId= :friendGroupId ")
    fun getFriendGroup(friendGroupId: Long): MutableList<UserRelationshipTable>

    /**
     * Applies no filter and returns every row, like getAllRelationShips.
     */
    @Query("SELECT * FROM UserRelationshipTable")
    fun getAllFriends(): MutableList<UserRelationshipTable>?

    @Query("SELECT * FROM UserRelationshipTable WHERE roleType in (7)")
    fun getBlacks(): MutableList<UserRelationshipTable>

    /**
     * Matches the friendId column, not the id column that getOne uses; if several rows share a
     * friendId, Room returns the first one.
     */
    @Query("SELECT * FROM UserRelationshipTable WHERE friendId == :userId")
    fun getFriendByUserId(userId: Long): UserRelationshipTable?

    @Query("DELETE FROM UserRelationshipTable WHERE Id =(:userId)")
    fun deleteByUserId(userId: Long)

    /**
     * Removes every relation in the group; deleting the group row itself is a separate
     * FriendGroupDao.deleteById call.
     */
    @Query("DELETE FROM UserRelationshipTable WHERE friendGroupId == :friendGroupId")
    fun delUserRelationByGroupId(friendGroupId: Long)
}
