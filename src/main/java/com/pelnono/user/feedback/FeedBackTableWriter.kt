/*
 * Declares a save method that takes a FeedBackTable and has an empty body.
 */
package com.pelnono.user.feedback

import com.pelnono.user.db.table.FeedBackTable

class FeedBackTableWriter {
    fun save(feedBackTable: FeedBackTable) {
    }
}
