/*
 * Per-user Room database holding the download table and its own copy of the downloaded-files
 * table, separate from the DownloadedDb file. instance() builds it on first use under a file name
 * that includes the current user's id and caches it in the companion. exit() closes it and clears
 * the cache, so the next instance() call opens a fresh file.
 */
package com.pelnono.componet_transfer.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.DownLoadFileDao
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @Description: 数据库
 */
@Database(
    entities = [DownLoadFileTable::class, DownLoadedFilesTable::class],
    version = 1,
    exportSchema = true
)
abstract class TransferDb : RoomDatabase() {
    fun exit() {
        // Closing runs on a background coroutine. Locking the companion object takes the same lock
        // as @Synchronized instance(), so a rebuild cannot interleave with the close.
        GlobalScope.launch {
            synchronized(Companion) {
                // The identity check stops an older database from closing a newer instance that
                // has already replaced it.
                if (instance === this@TransferDb) {
                    instance?.close()
                    instance?.exit()
                    instance = null
                }
            }
        }
    }

    abstract fun downLoadFileDao(): DownLoadFileDao

    companion object {
        private var instance: TransferDb? = null

        /**
         * 每个用户使用独立的数据库文件
         */
        @Synchronized
        fun instance(): TransferDb {
            if (instance == null) {
                // The user id is read only when the instance is built, so a different user gets a
                // separate file only after exit() clears the cache.
                instance = Room.databaseBuilder(
                    App.instance,
                    TransferDb::class.java,
                    "transferDb_${App.instance.getUserInfo.id}"
                ).build()
            }
            return instance!!
        }
    }
}
