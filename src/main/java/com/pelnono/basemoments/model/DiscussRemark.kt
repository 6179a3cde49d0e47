/*
 * Final remark bean that adds the parent nick name to BaseRemarkBean, with the same field as the
 * open DiscussBeanRemark.
 */
package com.pelnono.basemoments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.basemoments.model.base.BaseRemarkBean

class DiscussRemark : BaseRemarkBean() {
    @SerializedName(value = "ParentNickName", alternate = ["parentNickName"])
    @Expose
    var parentNickName: String? = null
}
