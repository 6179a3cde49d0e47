/*
 * Lazily builds the Room database of SenWord rows, stored as "yh_sensitive_word_db", and hands out
 * its SenWordDao. exit() closes the database and clears the cached reference, so the next
 * instance() call opens a fresh one.
 */
package com.pelnono.base.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Database
import com.pelnono.base.App
import l7.SenWordDao
import m7.SenWord

@Database(entities = [SenWord::class], version = 1, exportSchema = true)
abstract class SenWordDb : RoomDatabase() {
    abstract fun senWordDao(): SenWordDao //提供Dao 对象

    /**
     * 关闭数据库
     */
    fun exit() {
        instance?.run {
            if (isOpen) {
                close()
            }
        }
        // The reference is cleared even when the database was already closed, so instance() never
        // returns a closed database.
        instance = null
    }

    companion object {
        /**
         * instance
         */
        @Volatile
        private var instance: SenWordDb? = null

        private fun buildDataBase(): SenWordDb = Room.databaseBuilder(
            App.instance,
            SenWordDb::class.java, "yh_sensitive_word_db"
        ).build()

        fun instance(): SenWordDb {
            var impl = instance
            if (impl == null) {
                synchronized(this) {
                    impl = instance
                    if (impl == null) {
                        impl = buildDataBase()
                        instance = impl
                    }
                }
            }
            return impl!!
        }

    }
}
