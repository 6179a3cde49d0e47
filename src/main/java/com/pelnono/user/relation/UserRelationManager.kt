/*
 * Singleton helper for user relationships that reads relation rows and friend-group names from the
 * local database, checks list membership, and deletes a relationship on the server and then
 * locally. Each read passes roomIoMain a query, a success callback and an error callback, and
 * falls back to an empty value on a miss or failure.
 */
package com.pelnono.user.relation

import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.api.UserApi
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.yh.app_core.log.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserRelationManager{
    companion object {
        fun getInstance(): UserRelationManager {
            return InstanceHolder.manager
        }


    }

    /**
     * The JVM creates the holder, and so the single manager, on first access through getInstance.
     */
    private object InstanceHolder {
        val manager = UserRelationManager()
    }

    fun fetchUserRelation(userId: Long, onResponse: (UserRelationshipTable) -> Unit) {
        roomIoMain(
            {
                UserRelationDb.instance().userRelation().queryEntity(userId)
            },
            {
                // A missing row yields a blank table rather than null.
                onResponse.invoke(it ?: UserRelationshipTable())
            },
            {
                onResponse.invoke(UserRelationshipTable())
            })
    }


    /**
     * Linear scan that returns on the first matching userId; an empty list gives false.
     */
    fun containsUser(userId: Long, list: ArrayList<com.pelnono.imdb.db.table.UserRelationshipTable>): Boolean {
        for (bean in list) {
            if (bean.userId == userId) {
                return true
            }
        }
        return false
    }

    fun deleteUserRelation(userId: Long, onResponse: (() -> Unit)?) {
        UserApi.deleteUserRelationship(App.instance.getUserInfo.key, userId)
            .io_main()
            .subscribeBy({
                // The local row is removed only after the server call succeeds, and onResponse
                // runs inside this coroutine on GlobalScope's default dispatcher.
                GlobalScope.launch {
                    UserRelationDb.instance().userRelation().deleteByUserId(userId)
                    onResponse?.invoke()
                }
            }, {
                SnackBarUtils.instance.showSnackBar(it)
            })
    }

    fun fetchFriendGroupName(friendGroupId: Long, onResponse: ((String) -> Unit)?) {
        Logger.log("sgl","userId===="+friendGroupId)
        roomIoMain({
            UserRelationDb.instance().friendGroupDao().queryFriendGroupById(friendGroupId)
        }, {
            // A null group name becomes an empty string, the same value the error path gives.
            onResponse?.invoke(it.name ?: "")
        }, {
            onResponse?.invoke("")
        })
    }
}
