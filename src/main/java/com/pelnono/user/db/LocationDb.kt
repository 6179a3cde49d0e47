/*
 * Declares a Room database holding only LocationTable, exposed through locationDao, with one
 * lazily built shared instance.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.location.db.table.LocationTable
import com.pelnono.user.db.dao.LocationDao

@Database(
    entities = [LocationTable::class],
    version = 1,
    exportSchema = true
)
abstract class LocationDb : RoomDatabase() {

    /**
     * 生成对应的Dao对象
     */
    abstract fun locationDao(): LocationDao

    companion object {

        private var instance: LocationDb? = null

        /**
         * The lock stops two threads from each building a database; the first call creates
         * "LocationDb" from App.instance and later calls return that object.
         */
        @Synchronized
        fun instance(): LocationDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    App.instance,
                    LocationDb::class.java,
                    "LocationDb"
                )
                    .build()
            }
            return instance!!
        }
    }
}
