package com.pelnono.imdb.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.imdb.db.dao.ApplicationInfoDao
import com.pelnono.imdb.db.dao.ChatMsgDao
import com.pelnono.imdb.db.dao.FriendGroupDao
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.dao.GroupDao
import com.pelnono.imdb.db.dao.MapShareDao
import com.pelnono.imdb.db.dao.MsgListDao
import com.pelnono.imdb.db.dao.OtherRelationshipDao
import com.pelnono.imdb.db.dao.UserDao
import com.pelnono.imdb.db.dao.UserRelationshipDao
import com.pelnono.imdb.db.dao.UserSessionConfigDao
import com.pelnono.imdb.db.dao.UserSessionConfigRelationDao
import com.pelnono.imdb.db.migration.Migration12
import com.pelnono.imdb.db.migration.Migration23
import com.pelnono.imdb.db.migration.Migration34
import com.pelnono.imdb.db.migration.Migration45
import com.pelnono.imdb.db.migration.Migration56
import com.pelnono.imdb.db.migration.Migration67
import com.pelnono.imdb.db.migration.Migration78
import com.pelnono.imdb.db.migration.Migration89
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MapShareTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.SessionChatIdRelation
import com.pelnono.imdb.db.table.SessionConfig
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.imdb.model.ApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The messaging database of the logged-in user: chats, the message list, groups, relations,
 * message groups and the home-tab applications. ImDb_Impl is its Room implementation.
 */
@Database(
    entities = [
        GroupTable::class,
        User::class,
        ChatMsgTable::class,
        MsgListTable::class,
        MapShareTable::class,
        UserRelationshipTable::class,
        OtherRelationshipTable::class,
        FriendGroupTable::class,
        SessionConfig::class,
        SessionChatIdRelation::class,
        ApplicationInfo::class
    ],
    version = 9,
    exportSchema = true
)
abstract class ImDb : RoomDatabase() {

    companion object {

        private var instance: ImDb? = null

        // One database per logged-in user, named after the user id; imbase's ImDb (schema 1) keeps "ImDb_".
        // The file is the signed-in user's: one opened while no one was (a read at sign-out) is closed, not kept for the next sign-in.
        @Synchronized
        fun instance(): ImDb {
            val name = "ImData_" + App.instance.getUserInfo.id
            if (instance?.openHelper?.databaseName != name) {
                instance?.exit()
                instance = Room.databaseBuilder(App.instance, ImDb::class.java, name)
                    .addMigrations(
                        Migration12(), Migration23(), Migration34(), Migration45(),
                        Migration56(), Migration67(), Migration78(), Migration89()
                    )
                    .build()
            }
            return instance!!
        }
    }

    abstract fun groupDao(): GroupDao

    abstract fun chatMsgDao(): ChatMsgDao

    abstract fun msgListDao(): MsgListDao

    abstract fun mapShareDao(): MapShareDao

    abstract fun userDao(): UserDao

    abstract fun userRelation(): UserRelationshipDao

    abstract fun otherRelation(): OtherRelationshipDao

    abstract fun friendGroupDao(): FriendGroupDao

    abstract fun userSessionConfigDao(): UserSessionConfigDao

    abstract fun userSessionConfigRelationDao(): UserSessionConfigRelationDao

    abstract fun applicationInfo(): ApplicationInfoDao

    /**
     * Binds the given applications to the home tabs in place of the old ones. A null list, or an
     * empty one when [keepWhenEmpty], leaves the tabs as they are. [onSaved] runs on the main thread.
     */
    fun saveHomeTabApplication(apps: List<ApplicationInfo>?, keepWhenEmpty: Boolean = true, onSaved: (() -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            if (apps != null && (apps.isNotEmpty() || !keepWhenEmpty)) {
                runInTransaction {
                    applicationInfo().updateAllAppliationUnBindToHome()
                    apps.forEach { it.isMainTabBinding = true }
                    applicationInfo().saveOrInsertAll(apps)
                }
            }
            withContext(Dispatchers.Main) { onSaved?.invoke() }
        }
    }

    /**
     * Deletes the messages and list rows of every chat in the message group [sessionId]; the group
     * itself stays. [sessionType] is the group's SessionConfigType.
     */
    fun clearMsgListSession(sessionId: Long, sessionType: Int) {
        runInTransaction {
            val chatIds = msgListDao().queryMsgListBySessionId(sessionId).filter { it != sessionId }
            chatMsgDao().deleteByChatIds(chatIds)
            msgListDao().deleteByChatIds(chatIds)
        }
    }

    /**
     * Drops the cached database, so the next instance() opens the file for the user logged in then,
     * and closes it on a background coroutine once an open under way on another thread has ended
     * (that open's onOpen waits for the close lock, which close() holds while it waits for the open).
     */
    fun exit() {
        synchronized(Companion) { if (instance === this) instance = null }
        GlobalScope.launch(Dispatchers.IO) {
            if (isOpen) {
                openHelper.writableDatabase
                close()
            }
        }
    }
}
