/*
 * Looks up relationship data in the local Room database and checks users against a blacklist. Each
 * database read runs through roomIoMain, and its result goes to a callback that also receives a
 * fallback value when the row is missing or the query fails.
 */
package com.pelnono.user.utils

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.yh.app_core.log.Logger
import java.util.ArrayList

class UserRelationshipUtils {

    companion object {

        val instance = Inner.instance
    }

    private object Inner {
        val instance = UserRelationshipUtils()
    }

    /**
     * Linear scan by userId that returns on the first match; an empty list yields false.
     */
    fun isInBlackList(userId: Long, blackList: ArrayList<UserRelationshipTable>): Boolean {
        blackList.forEach {
            if (it.userId == userId) {
                return true
            }
        }
        return false
    }

    fun loadFriendGroupName(friendGroupId: Long, onResponse: ((String) -> Unit)?) {
        Logger.log("sgl", "userId====${friendGroupId}")
        roomIoMain({
            ImDb.instance().friendGroupDao()
                .queryFriendGroupById(friendGroupId)
        }, {
            // A group whose name is null is reported as an empty string.
            onResponse?.invoke(it.name ?: "") ?: onResponse?.invoke("")
        }, {
            onResponse?.invoke("")
        })
    }

    fun loadUserRelation(userId: Long, onResponse: (UserRelationshipTable) -> Unit) {
        // Callers receive this record with roleType -1 when no row exists for userId or the query
        // throws.
        val defaultInfo = UserRelationshipTable()
        defaultInfo.roleType = -1
        roomIoMain({
            ImDb.instance().userRelation().queryEntity(userId)
        }, {
            onResponse(it ?: defaultInfo)
        }, {
            onResponse(defaultInfo)
        })
    }
}
