/*
 * Gson-mapped list of binding ids plus the application entries opened by members, with a
 * constructor that rebuilds both lists from a Parcel.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.model.ApplicationInfo

class ChatAddSubApplicationVo() {
    @SerializedName(value = "BindingIds")
    var bindingIds: MutableList<String>? = null

    /**
     * 成员打开入口列表
     */
    @SerializedName(value = "UniMiniInfoList")
    var applicationInfoList: MutableList<ApplicationInfo>? = null

    /**
     * Reads the string list first and the ApplicationInfo list second, so the parcel must hold
     * them in that order.
     */
    constructor(parcel: Parcel) : this() {
        bindingIds = parcel.createStringArrayList()
        applicationInfoList = parcel.createTypedArrayList(ApplicationInfo.CREATOR)
    }
}
