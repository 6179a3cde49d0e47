/*
 * Room DAO for cached User rows: every user, or one by Id, which is null when absent.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.User

@Dao
interface UserDao : BaseDao<User> {
    @Query("SELECT * FROM User")
    fun queryAllUser(): MutableList<User>?

    @Query("SELECT * FROM User WHERE Id in (:id)")
    fun queryUser(id: Long): User?
}
