/*
 * Declares a Room database that stores User and DictionarieInfo rows, each table reached through
 * its own DAO, with a single lazily created shared instance.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.user.db.dao.DictionarieInfoDao
import com.pelnono.user.db.dao.UserDao
import com.pelnono.user.db.table.User
import com.pelnono.user.model.entity.DictionarieInfo

/**
 * Both entities are listed at schema version 1; exportSchema asks Room to write out the schema.
 */
@Database(
    entities = [User::class, DictionarieInfo::class],
    version = 1,
    exportSchema = true
)
abstract class UserDb : RoomDatabase() {

    /**
     * 生成对应的Dao对象
     */
    abstract fun userDao(): UserDao

    /**
     * 生成对应的Dao对象
     */
    abstract fun dictionarieInfoDao(): DictionarieInfoDao

    companion object {

        private var instance: UserDb? = null

        /**
         * Synchronized lazy creation: the first call builds "UserDb" from App.instance, and every
         * later call returns the same object.
         */
        @Synchronized
        fun instance(): UserDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    App.instance,
                    UserDb::class.java,
                    "UserDb"
                )
                    .build()
            }
            return instance!!
        }
    }
}
