package com.pelnono.user.hilt

import com.pelnono.imdb.db.table.UserRelationshipTable

/** The user part's app-wide bindings: the blacklist the friend pickers leave out. */
class UserModule {
    fun provideBlackList(): ArrayList<UserRelationshipTable> = ArrayList()
}

/** The blacklist the app component holds once. */
object UserHelperProvider {
    @JvmStatic
    fun create(module: UserModule): ArrayList<UserRelationshipTable> = module.provideBlackList()
}
