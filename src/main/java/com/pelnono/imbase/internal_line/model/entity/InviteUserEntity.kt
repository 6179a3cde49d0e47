/*
 * Adds invite details to the inherited SetShortNumbEntity fields, and Gson reads and writes both
 * sets together. Besides capitalised and camel-case keys, each field takes a short alias, so a
 * payload keyed c, t and s fills code, type and applyStatus.
 */
package com.pelnono.imbase.internal_line.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.entity.SetShortNumbEntity

class InviteUserEntity : SetShortNumbEntity() {
    @SerializedName(alternate = ["code","c"], value = "Code")
    @Expose
    var code: String? = null
    @SerializedName(alternate = ["type","t"], value = "Type")
    @Expose
    var type: Int = 0
    /**
     * A missing status key leaves 0.
     */
    @SerializedName(alternate = ["applyStatus","s"], value = "ApplyStatus")
    @Expose
    var applyStatus: Int = 0
    @SerializedName(alternate = ["extNumb","enb"], value = "ExtNumb")
    @Expose
    var extNumb: String? = null
    @SerializedName(alternate = ["groupName","gn"], value = "GroupName")
    @Expose
    var groupName: String? = null
    @SerializedName(alternate = ["sneAvatar","snea"], value = "SneAvatar")
    @Expose
    var sneAvatar: String? = null
    @SerializedName(alternate = ["sneName","snen"], value = "SneName")
    @Expose
    var sneName: String? = null
}
