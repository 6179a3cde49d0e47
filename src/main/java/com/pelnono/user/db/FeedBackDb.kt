/*
 * Declares a Room database holding one table, FeedBackTable, reached through feedBackDao, with a
 * lazily created shared instance.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.user.db.dao.FeedBackDao
import com.pelnono.user.db.table.FeedBackTable

@Database(
    entities = [FeedBackTable::class],
    version = 1,
    exportSchema = true
)
abstract class FeedBackDb : RoomDatabase() {

    abstract fun feedBackDao(): FeedBackDao

    companion object {

        private var instance: FeedBackDb? = null

        /**
         * Synchronized, so concurrent first calls build only one database; it is built from
         * App.instance and stored under the name "FeedBackDb".
         */
        @Synchronized
        fun instance(): FeedBackDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    App.instance,
                    FeedBackDb::class.java,
                    "FeedBackDb"
                )
                    .build()
            }
            return instance!!
        }
    }
}
