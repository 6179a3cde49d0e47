/*
 * Resolves group avatars and names from the local group database and users from the user database,
 * falling back to defaults. groupTables is a snapshot of all group rows that is reloaded on each
 * lookup that reaches the database. getGroupAvatar reads the snapshot first, and getGroupName
 * always queries directly. getUser returns a stored user through its callback or hands off to
 * loadUser. loadUser's result handler stamps insertTime, stores the list and passes the first user
 * on, creating a default-named user when the list is empty. One instance is reached through the
 * companion's instance property.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imdb.db.ImDb as UserDb
import com.pelnono.imdb.db.table.User
import com.pelnono.user.relation.MiscUtils
import com.yh.app_core.log.Logger
import java.util.WeakHashMap

class UserCache private constructor() {

    /**
     * Created on the first loadUser call; keys are held weakly.
     */
    private var userMap: WeakHashMap<Long, User>? = null

    /**
     * Starts empty and is replaced wholesale by loadGroupTables on each database lookup.
     */
    private var groupTables: List<GroupTable> = ArrayList()

    /**
     * Scans the snapshot linearly. On a miss it refreshes the snapshot so later calls can hit it,
     * while this call reads the row directly and returns an empty string when there is none.
     */
    fun getGroupAvatar(id: Long): String? {
        if (groupTables.isNotEmpty()) {
            for (table in groupTables) {
                if (table.id == id) {
                    return table.avatar
                }
            }
        }
        groupTables = loadGroupTables()
        val groupById = ImDb.instance().groupDao().getGroupById(id)
        return if (groupById == null) "" else groupById.avatar.toString()
    }

    /**
     * Placeholder user with the requested id and the app's default_userName string as its
     * nickname.
     */
    private fun createDefaultUser(userId: Long): User {
        val user = User()
        user.Id = userId
        val later = MiscUtils.instance.getAppContext().getString(R.string.default_userName)
        user.NickName = later
        return user
    }

    /**
     * 根据id查询用户
     */
    fun loadUser(userId: Long, callback: CommonForDataCallBack<User>?) {
        if (userMap == null) {
            userMap = WeakHashMap()
        }
        val ids = ArrayList<Long>()
        ids.add(userId)
        queryUsers(ids, object : CommonForDataCallBack<List<User>> {
            override fun callBack(list: List<User>) {
                // An empty result gets a default user so that list[0] below always exists; the
                // list must be mutable for this cast to succeed.
                if (list.isEmpty()) {
                    (list as MutableList).add(createDefaultUser(userId))
                }
                val user = list[0]
                user.insertTime = System.currentTimeMillis()
                // The whole list, including any default user, is written to the user database
                // before the caller is notified, so a later getUser finds it there.
                UserDb.instance().userDao().insert(list)
                callback?.callBack(user)
            }
        })
    }

    /**
     * Returns the localized group string when no row exists; the snapshot is refreshed here but
     * not consulted.
     */
    fun getGroupName(id: Long): String {
        val later = MiscUtils.instance.getAppContext().getString(R.string.group)
        Logger.log(
            "        if (groupTableList != null && groupTableList.isNotEmpty()) {\n" +
                    "            for (table in groupTableList) {\n" +
                    "                if (table.Id === id) {\n" +
                    "                    return table.Name\n" +
                    "                }\n" +
                    "            }\n" +
                    "        }"
        )
        groupTables = loadGroupTables()
        val groupById = ImDb.instance().groupDao().getGroupById(id)
        return if (groupById != null) {
            groupById.name
        } else later
    }

    /**
     * Returns the rows when there are any, otherwise a fresh empty list.
     */
    private fun loadGroupTables(): List<GroupTable> {
        val queryAll = ImDb.instance().groupDao().getQueryAll()
        return if (queryAll.isNotEmpty()) {
            queryAll
        } else {
            ArrayList()
        }
    }

    /**
     * Checks the database first; only a miss goes through loadUser.
     */
    fun getUser(userId: Long, back: CommonForDataCallBack<User>) {
        val user = UserDb.instance().userDao().queryUser(userId)
        if (user == null) {
            loadUser(userId, back)
        } else {
            back.callBack(user)
        }
    }

    fun queryUsers(userIds: List<Long>, back: CommonForDataCallBack<List<User>>) {
        Logger.log("getUserByIdsActoin(false, param, commonForDataCallBack):$userIds,$back")
    }

    private object InstanceHolder {
        val instance = UserCache()
    }

    companion object {

        val instance: UserCache
            get() = InstanceHolder.instance
    }
}
