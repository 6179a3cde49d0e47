/*
 * Builds placeholder User records through one shared instance reached by getInstance.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.CommonUtils

class UserAndGroupUtils {

    private var groupTables: List<GroupTable> = ArrayList()

    companion object {
        fun getInstance(): UserAndGroupUtils {
            return SharedHolder.getInstance()
        }
    }

    private object SharedHolder {
        private val instance: UserAndGroupUtils = UserAndGroupUtils()

        fun getInstance(): UserAndGroupUtils {
            return instance
        }
    }

    /**
     * Returns a User with only the id and the localized default nickname;
     * UserInfoByServiceCallBack uses it when a lookup returns nothing.
     */
    internal fun createDefaultUser(id: Long): User {
        val user = User()
        user.Id = id
        user.NickName = CommonUtils.instance.currentContext.getString(R.string.default_userName)
        return user
    }
}
