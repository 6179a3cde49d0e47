/*
 * Room DAO for friend groups: it lists every group, loads one by id and deletes one by id.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.FriendGroupTable

@Dao
interface FriendGroupDao : BaseDao<FriendGroupTable> {
    @Query("SELECT * FROM FriendGroupTable")
    fun queryFriendGroups(): MutableList<FriendGroupTable>?

    @Query("DELETE FROM FriendGroupTable WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Returns null when no group has this id; the member rows are removed separately by
     * UserRelationshipDao.delUserRelationByGroupId.
     */
    @Query("select * from FriendGroupTable where id=(:id)")
    fun queryFriendGroupById(id: Long): FriendGroupTable?
}
