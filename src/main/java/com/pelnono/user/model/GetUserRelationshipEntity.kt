/*
 * Gson response model holding three lists from one payload: the caller's relationship rows, other
 * relationship rows and friend groups, typed as the imdb table classes.
 */
package com.pelnono.user.model

import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.UserRelationshipTable

class GetUserRelationshipEntity {
    /**
     * A list stays null when its key is absent, so callers must handle null as well as empty.
     */
    @SerializedName(value = "MyRelationships", alternate = ["myRelationships"])
    val myRelationships: List<UserRelationshipTable>? = null
    @SerializedName(value = "OtherRelationships", alternate = ["otherRelationships"])
    val otherRelationships: List<OtherRelationshipTable>? = null
    @SerializedName(value = "FriendGroups", alternate = ["friendGroups"])
    val friendGroups: List<FriendGroupTable>? = null
}
