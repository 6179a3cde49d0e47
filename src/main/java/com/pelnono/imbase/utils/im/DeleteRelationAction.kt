/*
 * When invoked, deletes the stored user-relation rows for one user id.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.imdb.db.ImDb

class DeleteRelationAction(private val toUserId: Long) : () -> Unit {

    override fun invoke() {
        ImDb.instance().userRelation().deleteByUserId(toUserId)
    }
}
