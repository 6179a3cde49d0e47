/*
 * Declares a Room database of relationship and friend-group tables whose file name includes the
 * current user's id. instance() lazily builds it under the companion lock. exit() closes it on a
 * background coroutine and clears the cached instance, so the next instance() call opens the file
 * for whichever user is then logged in.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.user.db.dao.FriendGroupDao
import com.pelnono.user.db.dao.OtherRelationshipDao
import com.pelnono.user.db.dao.UserRelationshipDao
import com.pelnono.user.db.table.FriendGroupTable
import com.pelnono.user.db.table.OtherRelationshipTable
import com.pelnono.user.db.table.UserRelationshipTable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(
    entities = [OtherRelationshipTable::class, UserRelationshipTable::class, FriendGroupTable::class],
    version = 1,
    exportSchema = true
)
abstract class UserRelationDb : RoomDatabase() {

    companion object {

        private var instance: UserRelationDb? = null

        /**
         * The user id is read only when the instance is built, so a change of user reaches a new
         * file only after exit() has cleared the cached one.
         */
        @Synchronized
        fun instance(): UserRelationDb {
            if (instance == null) {
                // one database file per logged-in user
                instance = Room.databaseBuilder(
                    App.instance,
                    UserRelationDb::class.java,
                    "UserRelationDb" + App.instance.getUserInfo.id
                ).build()
            }
            return instance!!
        }
    }

    /**
     * Returns at once; until the coroutine runs, instance() still returns this database.
     */
    fun exit() {
        GlobalScope.launch {
            // @Synchronized on a companion member locks the Companion object, so this block and
            // instance() share one lock.
            synchronized(UserRelationDb.Companion) {
                this@UserRelationDb.close()
                // The identity check leaves in place any instance that no longer refers to this
                // database.
                if (instance === this@UserRelationDb) instance = null
            }
        }
    }

    /**
     * 生成对应的Dao对象
     */
    abstract fun userRelation(): UserRelationshipDao

    /**
     * 生成对应的Dao对象
     */
    abstract fun otherRelation(): OtherRelationshipDao

    /**
     * 生成对应的Dao对象
     */
    abstract fun friendGroupDao(): FriendGroupDao
}
