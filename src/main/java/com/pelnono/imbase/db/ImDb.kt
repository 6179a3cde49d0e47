package com.pelnono.imbase.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.imbase.db.dao.AlertConfigDao
import com.pelnono.imbase.db.dao.ChatMsgDao
import com.pelnono.imbase.db.dao.DeputyTableDao
import com.pelnono.imbase.db.dao.GroupDao
import com.pelnono.imbase.db.dao.MapShareDao
import com.pelnono.imbase.db.dao.MsgListDao
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.DeputyTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.db.table.MapShareTable
import com.pelnono.imbase.db.table.MsgListTable
import com.yh.app_core.log.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Changing any entity requires raising version with a migration; the builder registers none, so
 * Room fails to open a file with an older schema.
 */
@Database(
    entities = [
        AlertConfigTable::class,
        GroupTable::class,
        ChatMsgTable::class,
        MsgListTable::class,
        DeputyTable::class,
        MapShareTable::class
    ],
    version = 1,
    exportSchema = true
)
abstract class ImDb : RoomDatabase() {

    companion object {

        private var instance: ImDb? = null


        // One database per logged-in user, named after the user id
        @Synchronized
        fun instance(): ImDb {
            // The file is the signed-in user's: one opened while no one was (a late packet, a reload at
            // sign-out) is not kept for the next sign-in.
            if (instance?.openHelper?.databaseName != "ImDb_" + App.instance.getUserInfo.id) {
                instance?.exit()
                instance =
                    Room.databaseBuilder<ImDb>(
                        App.instance,
                        ImDb::class.java, "ImDb_" + App.instance.getUserInfo.id
                    )
                        .build()
                Logger.log("ImDb_" + App.instance.getUserInfo.id)
            }
            return instance!!
        }
    }

    abstract fun alertConfigDao(): AlertConfigDao

    abstract fun groupDao(): GroupDao

    abstract fun chatMsgDao(): ChatMsgDao

    abstract fun msgListDao(): MsgListDao

    abstract fun deputyTableDao(): DeputyTableDao

    abstract fun mapShareDao(): MapShareDao

    /**
     * Drops the cached database, so the next instance() opens the file for the user logged in then,
     * and closes it on a background coroutine.
     */
    fun exit() {
        synchronized(Companion) { if (instance === this) instance = null }
        GlobalScope.launch { close() }
    }
}
