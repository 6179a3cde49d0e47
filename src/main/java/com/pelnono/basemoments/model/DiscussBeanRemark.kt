/*
 * Open remark bean that adds the parent's nick name to the inherited avatar and nick name.
 */
package com.pelnono.basemoments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.basemoments.model.base.BaseRemarkBean

open class DiscussBeanRemark : BaseRemarkBean() {
    /**
     * Gson writes ParentNickName and reads either spelling.
     */
    @SerializedName(value = "ParentNickName", alternate = ["parentNickName"])
    @Expose
    var parentNickName: String? = null
}
