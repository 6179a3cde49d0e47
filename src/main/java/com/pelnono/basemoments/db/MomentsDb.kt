/*
 * Room database for one user's upload rows, content rows, discussion rows and sub-message rows,
 * reached through five DAOs. A companion singleton builds it on the first instance() call and
 * names the file after the current user id, so each user has a separate database file. exit()
 * closes and clears that singleton, so the next instance() call opens the file of whichever user
 * is current then.
 */
package com.pelnono.basemoments.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelnono.base.App
import com.pelnono.basemoments.db.dao.DiscussDao
import com.pelnono.basemoments.db.dao.DyListDao
import com.pelnono.basemoments.db.dao.DynamicDao
import com.pelnono.basemoments.db.dao.ListDao
import com.pelnono.basemoments.db.dao.SubMsgDao
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.MomentSubMsgTable
import com.pelnono.basemoments.db.table.UploadDyTable

@Database(
    version = 1,
    entities = [UploadDyTable::class, ContentModel::class, DiscussModel::class,MomentSubMsgTable::class],
    exportSchema = true
)
abstract class MomentsDb : RoomDatabase() {
    abstract fun listDao(): ListDao
    abstract fun dynamicDao(): DynamicDao
    abstract fun discussDao(): DiscussDao
    abstract fun dylistDao(): DyListDao
    abstract fun subMsgDao(): SubMsgDao

    companion object {
        @Volatile
        private var instance: MomentsDb? = null

        // One database file per logged-in user
        private fun buildDataBase(): MomentsDb {
            val userId = App.instance.getUserInfo.id
            // Id 0 is taken to mean no logged-in user, so building fails instead of opening a file
            // named for id 0.
            if (userId == 0L) {
                throw IllegalArgumentException("MomentsDb userId is null")
            }
            return Room.databaseBuilder(
                App.instance,
                MomentsDb::class.java,
                "MomentsDb_$userId"
            ).build()
        }


        fun instance(): MomentsDb {
            // Double-checked locking: this unlocked read skips the lock once the database exists,
            // and the second check inside the lock stops two racing threads from each building
            // one.
            if (instance != null) return instance!!
            synchronized(this) {
                if (instance == null) {
                    instance = buildDataBase()
                }
                return instance!!
            }
        }
    }


    /**
     * Acts on the shared singleton, not on this receiver, and clears it even when it is already
     * closed.
     */
    fun exit() {
        if (instance != null && instance!!.isOpen) instance!!.close()
        instance = null

    }
}
