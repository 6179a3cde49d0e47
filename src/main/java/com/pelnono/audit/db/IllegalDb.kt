/*
 * Room database holding only the IllegalTable entity. It is opened as a lazily created,
 * synchronized singleton on the application context and stored in the file named illegalDb.
 */
package com.pelnono.audit.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.audit.db.dao.IllegalTableDao
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.base.App

/**
 * Changing IllegalTable's columns requires raising the version and supplying a migration, or Room
 * fails when it opens the existing database.
 */
@Database(
    entities = [IllegalTable::class],
    version = 1,
    exportSchema = true,
)
abstract class IllegalDb : RoomDatabase() {
    companion object provider {

        private var instance: IllegalDb? = null

        @Synchronized
        fun getInstance(): com.pelnono.audit.db.IllegalDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    App.instance,
                    IllegalDb::class.java,
                    "illegalDb"
                )
                    .build()
            }
            return instance!!
        }
    }

    abstract fun getIllegalDao(): IllegalTableDao
}
