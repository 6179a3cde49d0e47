/*
 * Builds one Room database file named "BaseDb" from the app context on first use and caches it.
 * The database holds the httpLogs table, reached through httpLogDao().
 */
package com.pelnono.base.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App


@Database(entities = [HttpLogTable::class], version = 1, exportSchema = true)
abstract class BaseDb : RoomDatabase() {

    abstract fun httpLogDao(): HttpLogDao

    companion object {
        /**
         * instance
         */
        private var instance: BaseDb? = null

        @Synchronized
        fun instance(): BaseDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    App.instance,
                    BaseDb::class.java, "BaseDb"
                ).build()
            }
            return instance!!
        }

    }
}
