/*
 * Open group-invite payload holding a group ID and a code, each readable under a capitalised,
 * lower-camel or short JSON key.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class YHChatRichInviteJoinGroupModel {

    @SerializedName("GroupId", alternate = ["groupId", "gid"])
    @Expose
    var groupId: Long? = null

    @SerializedName("Code", alternate = ["code", "c"])
    @Expose
    var code: String? = null
}
