/*
 * Holds the data for editing one personal visit card, read by Gson: a role with its type and a
 * list of source ids, plus a list of card base info entries.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 此类的说明: 个人单个名片编辑数据实体
 */
class GetUserVisitCardNew {
    /**
     * Role : {"source":[21,15,19],"roleType":1}
     * UserVisitCards : [UserCardBaseInfo]
     */

    @SerializedName(value = "Role", alternate = ["role"])
    var role: RoleBean? = null
    @SerializedName(value = "UserVisitCards", alternate = ["userVisitCards"])
    var userVisitCards: List<UserCardBaseInfo>? = null

    /**
     * A nested, not inner, class, so Gson can create it without an outer instance.
     */
    class RoleBean {
        /**
         * source : [21,15,19]
         * roleType : 1
         */

        @SerializedName(value = "RoleType", alternate = ["roleType"])
        var roleType: Int = 0
        /**
         * Read as a list of Longs, and left null when the Source key is absent.
         */
        @SerializedName(value = "Source", alternate = ["source"])
        var source: List<Long>? = null

    }
}
