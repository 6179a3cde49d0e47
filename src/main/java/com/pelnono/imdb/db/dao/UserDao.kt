/*
 * Room data access for the User table: counting, reading all users, lookups by id, and delete,
 * insert and update. Every insert uses REPLACE, so a user with an existing Id overwrites the
 * stored row.
 */
package com.pelnono.imdb.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import base.BaseDao
import com.pelnono.imdb.db.table.User
import io.reactivex.Flowable
import java.util.ArrayList

@Dao
interface UserDao : BaseDao<User> {


    /**
     * Counts rows without loading them.
     */
    @Query("SELECT count(*) FROM User")
    fun queryUserCount(): Int

    /**
     * Synchronous read of every user, in no guaranteed order.
     */
    @Query("SELECT * FROM User")
    fun queryAllUser(): List<User>

    /**
     * With a single id the IN clause acts as equality, and the result is null when no user has
     * that Id.
     */
    @Query("SELECT * FROM User WHERE Id in (:id)")
    fun queryUser(id: Long): User?

    @Query("SELECT * FROM User WHERE Id in (:id)")
    fun queryUserList(id: List<Long>): Flowable<List<User>>

    /**
     * Writes every column of each passed User, matched by primary key, not only the remark field.
     */
    @Update
    fun updateUserRemark(users: List<User?>)

    /**
     * Users are matched by primary key.
     */
    @Delete
    override fun delete(list: ArrayList<User>)

    @Delete
    fun delete(vararg obj: User)

    /**
     * Each user in the list replaces any stored row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<User>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<User>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: User)

    /**
     * Returns the SQLite rowId of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: User): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard User>)

    /**
     * Changes only rows whose key matches and never inserts.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: User)
}
