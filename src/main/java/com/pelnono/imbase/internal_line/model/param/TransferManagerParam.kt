package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// 转让群主
class TransferManagerParam(
        @SerializedName("GroupId", alternate = ["groupId"])
        @Expose
        var groupId: Long = 0,
        @SerializedName("ShortNumbExtId", alternate = ["shortNumbExtId"])
        @Expose
        var shortNumbExtId: Long = 0,
        @SerializedName("ShortNumbId", alternate = ["shortNumbId"])
        @Expose
        var shortNumbId: Long = 0
)
