/*
 * Room database file holding only the downloaded-files table, reached through one process-wide
 * instance that is built on first request and then reused.
 */
package com.pelnono.componet_transfer.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

/**
 * @Description: 已下载的文件
 */
@Database(entities = [DownLoadedFilesTable::class], version = 1, exportSchema = true)
abstract class DownloadedDb : RoomDatabase() {

    abstract fun downLoadedFilesDao(): DownLoadedFilesDao

    companion object {
        private var instance: DownloadedDb? = null

        /**
         * The lock is the companion object, so two threads calling at once still build a single
         * database; once set, the cached instance is returned unchanged.
         */
        @Synchronized
        fun instance(): DownloadedDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    App.instance,
                    DownloadedDb::class.java,
                    "downloadedDb"
                ).build()
            }
            return instance!!
        }
    }
}
