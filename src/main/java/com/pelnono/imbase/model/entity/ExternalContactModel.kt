/*
 * Carries a group record, read under the key "groupInfo" or "gi", plus a message string under
 * "msg".
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.GroupTable

class ExternalContactModel {

    //群信息
    @SerializedName(value = "groupInfo", alternate = ["gi"])
    @Expose
    var groupInfo: GroupTable? = null

    @Expose
    var msg: String? = null
}
