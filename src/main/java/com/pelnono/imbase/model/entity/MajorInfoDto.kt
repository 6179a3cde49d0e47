package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 专业信息
 */
class MajorInfoDto : Serializable {
    /// 学院名称
    @SerializedName("CollegeName", alternate = ["collegeName"])
    @Expose
    var collegeName: String? = null

    /// 专业名称
    @SerializedName("MajorName", alternate = ["majorName"])
    @Expose
    var majorName: String? = null
}
