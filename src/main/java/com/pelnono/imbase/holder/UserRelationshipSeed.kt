/*
 * Wraps a UserRelationshipTable privately, either supplied by the caller or freshly created by the
 * no-argument constructor.
 */
package com.pelnono.imbase.holder

import com.pelnono.imdb.db.table.UserRelationshipTable

class UserRelationshipSeed {
    private var table:UserRelationshipTable

    constructor(){
        this.table = UserRelationshipTable()
    }

    constructor(userRelationshipTable: UserRelationshipTable){

        this.table = userRelationshipTable

    }


}
