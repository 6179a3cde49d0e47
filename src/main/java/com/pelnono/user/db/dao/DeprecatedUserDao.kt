/*
 * Room DAO for User rows. It has a full scan, a single lookup by Id and a multi-id lookup wrapped
 * in an RxJava Flowable, which Room re-emits when the User table changes. updateUserRemark writes
 * a list of users matched by primary key. REPLACE-mode inserts and BaseDao's overrides cover
 * writes.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.db.table.User
import io.reactivex.Flowable
import base.BaseDao

/**
 * 用户信息dao
 */
@Deprecated(message = "user migration to imdb")
@Dao
interface DeprecatedUserDao : BaseDao<User> {
    /**
     * 查询所有联系人信息
     */
    @Query("SELECT * FROM User")
    fun queryAllUser(): List<User>

    /**
     * 根据userId 查询指定联系人( 我方和对方 )
     */
    @Query("SELECT * FROM User WHERE Id in (:id)")
    fun queryUser(id: Long): User


    /**
     * 根据userId 查询指定联系人( 我方和对方 )
     */
    @Query("SELECT * FROM User WHERE Id in (:id)")
    fun queryUserList(id: List<Long>): Flowable<List<User>>

    /**
     * 更新本地备注或其他用户信息
     */
    @Update
    fun updateUserRemark(users: List<User>)

    @Delete
    override fun delete(entities: ArrayList<User>)

    @Delete
    fun delete(vararg entities: User)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entities: ArrayList<User>)

    /**
     * insert(List) and saveOrInsertAll do the same REPLACE insert; the ArrayList override above
     * satisfies BaseDao.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<User>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entities: User)

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: User): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entities: List<User>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entities: User)


}
