/*
 * Takes the user list from a lookup, substitutes a default user when it is empty, stamps the first
 * entry, stores the whole list and hands the first entry to the wrapped callback.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User

class UserInfoByServiceCallBack(private val utils: UserAndGroupUtils, private val userId: Long, private val commonForDataCallBack: CommonForDataCallBack<User>) : CommonForDataCallBack<MutableList<User>> {
    override fun callBack(entities: MutableList<User>) {
        // An empty list gets one placeholder, so entities[0] below always exists.
        if (!(entities.size > 0)) {
            val user: User = utils.createDefaultUser(userId)
            if (user != null) {
                entities.add(user)
            }
        }
        val user = entities[0]
        // Only the first user gets the server insert time; the rest are stored as received.
        user.insertTime = App.getInstance().serverTime
        ImDb.instance().userDao().insert(entities)
        commonForDataCallBack.callBack(entities[0])
    }
}
