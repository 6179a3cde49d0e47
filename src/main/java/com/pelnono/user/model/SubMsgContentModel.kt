/*
 * Holds two visibility flags and an optional relationship that Gson reads and writes under
 * capitalized keys, and it also accepts lower-camel keys when reading.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class SubMsgContentModel {

    /**
     * IsMyShow : true
     * IsShow : true
     * Relationship : {"List":[{"FriendOneAdd":true,"FriendOneId":6,"FriendOneIsShow":true,"FriendOneKey":"fds","FriendTwoAdd":true,"FriendTwoId":7,"FriendTwoIsShow":true,"FriendTwoKey":"dsf"}]}
     */

    @Expose
    @SerializedName(value = "IsMyShow", alternate = ["isMyShow"])
    var isMyShow: Boolean = false
    @Expose
    @SerializedName(value = "IsShow", alternate = ["isShow"])
    var isShow: Boolean = false
    /**
     * Stays null when the JSON has no relationship key.
     */
    @Expose
    @SerializedName(value = "Relationship", alternate = ["relationship"])
    var relationship: BaseUserRelation? = null

}
