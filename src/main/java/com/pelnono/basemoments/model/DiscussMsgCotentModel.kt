/*
 * Wraps one DiscussModel.
 */
package com.pelnono.basemoments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.basemoments.db.table.DiscussModel

open class DiscussMsgCotentModel {
    /**
     * Gson writes the short key disif and reads either disif or discussInfo.
     */
    @SerializedName(value = "disif", alternate = ["discussInfo"])
    @Expose
    var discussInfo: DiscussModel? = null
}
