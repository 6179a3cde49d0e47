/*
 * Room database for YhTask, Packet and CipherTable rows, with one database file per logged-in user
 * named yhTask_ plus the user id. The companion keeps one lazily built instance. exit closes that
 * instance and clears it, so the next instance() call builds a new one for whichever user is then
 * logged in.
 */
package com.pelnono.im.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.im.db.dao.CipherDao
import com.pelnono.im.db.dao.ImLogDao
import com.pelnono.im.db.dao.YhTaskDao
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.protocol.Packet

/**
 * 消息任务数据库
 */
@Database(
    entities = [YhTask::class, Packet::class, CipherTable::class],
    version = 1,
    exportSchema = true
)
abstract class YhImTaskDb : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: YhImTaskDb? = null

        fun buildDataBase(): YhImTaskDb {
            return App.instance.getUserInfo.id.let {
                // A user id of 0 counts as having no user and throws IllegalArgumentException; for
                // example, id 42 instead opens the file yhTask_42.
                if (it == 0L) {
                    throw IllegalArgumentException("YhImTaskDb userId is null")
                } else {
                    Room.databaseBuilder(App.instance, YhImTaskDb::class.java, "yhTask_$it")
                        .build()
                }
            }
        }

        fun instance(): YhImTaskDb {
            // The volatile read outside the lock is the fast path. The second null check inside
            // synchronized stops two threads from both building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDataBase().also { instance = it }
            }
        }
    }

    fun exit() {
        // This locks the same companion monitor that instance() uses, so closing and rebuilding
        // cannot interleave.
        synchronized(YhImTaskDb) {
            instance?.let {
                if (it.isOpen) {
                    it.close()
                }
            }
            instance = null
        }
    }

    abstract fun taskDb(): YhTaskDao

    abstract fun imLogDao(): ImLogDao

    abstract fun cipherDao(): CipherDao
}
