/*
 * Returns a new, empty, mutable list on every call.
 */
package com.pelnono.user.relationship

import com.pelnono.user.db.table.UserRelationshipTable

class RelationshipListFactory {
    fun createRelationshipList(): ArrayList<UserRelationshipTable> {
        return ArrayList()
    }
}
