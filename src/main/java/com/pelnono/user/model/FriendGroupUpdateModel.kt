/*
 * Gson model pairing a list of friend group rows to add with a single group id to remove; each
 * field accepts three JSON key spellings.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.dao.FriendGroupTable

import java.util.ArrayList

open class FriendGroupUpdateModel {
    @SerializedName(value = "AddList", alternate = ["addList", "al"])
    @Expose
    var addList: ArrayList<FriendGroupTable>? = null

    @SerializedName(value = "RemoveId", alternate = ["removeId", "rid"])
    @Expose
    var removeId: Long? = null
}
