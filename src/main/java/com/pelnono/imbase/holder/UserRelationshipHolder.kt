/*
 * Keeps the supplied UserRelationshipTable in a private field assigned during init.
 */
package com.pelnono.imbase.holder

import com.pelnono.imdb.db.table.UserRelationshipTable

class UserRelationshipHolder(type:Int,userRelationshipTable: UserRelationshipTable) {
    
    private var table:

            UserRelationshipTable

    init {

        this.table = userRelationshipTable
    }
}
