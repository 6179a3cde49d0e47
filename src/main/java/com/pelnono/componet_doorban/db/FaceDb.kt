/*
 * Keeps one Room database per logged-in user. instance() builds it lazily under double-checked
 * locking. exit() closes it and clears the cache, so the next instance() call opens the file of
 * whichever user is then logged in.
 */
package com.pelnono.componet_doorban.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.componet_doorban.db.dao.FaceDao

@Database(entities = [(FaceFeatureTable::class)], version = 1, exportSchema = true)
abstract class FaceDb: RoomDatabase() {

    companion object {
        @Volatile
        private var instance: FaceDb? = null
        private fun buildDataBase(): FaceDb {
            val userId = App.instance.getUserInfo.id
            // An id of 0 means no user, so building throws instead of creating a 0_face_db file.
            if (userId==0L) {
                throw IllegalArgumentException("FaceDb userId is null")
            }
            // 每个用户使用独立的数据库文件
            return Room.databaseBuilder(
                    App.instance,
                    FaceDb::class.java, "${userId}_face_db"
            ).build()
        }

        fun instance(): FaceDb {
            return instance ?: synchronized(this) {
                instance ?: buildDataBase().also { instance = it }
            }
        }
    }

    fun exit(){
        // This is the same companion monitor that instance() locks, so closing the database cannot
        // interleave with building it.
        synchronized(Companion) {
            if (instance!=null&&instance!!.isOpen){
                instance!!.close()
            }
            instance=null
        }
    }

    abstract fun faceDao(): FaceDao

}
