/*
 * Holds join details parsed by Gson, where each field accepts a capitalised, camel-case or short
 * key such as gid, n or sa.
 */
package com.pelnono.imbase.internal_line.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JoinShortNumbInfo {
    @SerializedName(alternate = ["groupId", "gid"], value = "GroupId")
    @Expose
    var groupId: String? = null
    @SerializedName(alternate = ["name", "n"], value = "Name")
    @Expose
    var name: String? = null
    @SerializedName(alternate = ["sAvatar", "sa"], value = "SAvatar")
    @Expose
    var sAvatar: String? = null
    @SerializedName(alternate = ["sName", "sn"], value = "SName")
    @Expose
    var sName: String? = null
    /**
     * Ids are kept as nullable strings; Gson's string reader also takes a JSON number, so snid 42
     * arrives as the text 42.
     */
    @SerializedName(alternate = ["shortNumbId", "snid"], value = "ShortNumbId")
    @Expose
    var shortNumbId: String? = null
    @SerializedName(alternate = ["sneName", "snen"], value = "SneName")
    @Expose
    var sneName: String? = null
    @SerializedName(alternate = ["uid"], value = "Uid")
    @Expose
    var uid: String? = null

}
