/*
 * A consumer for a user list that ignores the list and only logs a fixed message.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imdb.db.table.User
import com.yh.app_core.log.Logger
import io.reactivex.functions.Consumer

object UserListConsumer : Consumer<ArrayList<User>> {
    override fun accept(users: ArrayList<User>?) {
        Logger.log("back")
    }
}
