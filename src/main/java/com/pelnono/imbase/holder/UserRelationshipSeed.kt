package com.pelnono.imbase.holder

import com.pelnono.user.db.table.UserRelationshipTable

class UserRelationshipSeed {
    private var table:UserRelationshipTable

    constructor(){
        this.table = UserRelationshipTable()
    }

    constructor(userRelationshipTable: UserRelationshipTable){

        this.table = UserRelationshipTable()

    }


}
