package com.pelnono.imdb.db.entity

import androidx.room.Ignore
import com.pelnono.imdb.db.table.User

/**
 * A list row that shows a user, filled in once the user is loaded.
 */
open class BaseListItem {
    @Ignore
    var user: User? = null
}
