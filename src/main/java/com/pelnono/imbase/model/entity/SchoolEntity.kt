/*
 * Holds one school as Gson reads it, each field mapped from a capitalised JSON key and one
 * alternate spelling; SchoolListEntity carries a list of these. Unset fields stay null, or 0 for
 * the id and both type numbers.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

/**
 * Alternates are lowercase except for code, whose alternate is CODE, so a lowercase code key is
 * not read; auditTime has no annotation and matches only by its field name.
 */
open class SchoolEntity : BaseItem(), Serializable {
    //学校Id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //学校名称
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    //学校地址
    @SerializedName(value = "Address", alternate = ["address"])
    var address: String? = null

    //区号
    @SerializedName(value = "Code", alternate = ["CODE"])
    var code: String? = null

    //省
    @SerializedName(value = "Province", alternate = ["province"])
    var province: String? = null

    //市
    @SerializedName(value = "City", alternate = ["city"])
    var city: String? = null

    //地区
    @SerializedName(value = "Area", alternate = ["area"])
    var area: String? = null

    //学校域名
    @SerializedName(value = "Website", alternate = ["website"])
    var website: String? = null

    //学校头像
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    //学校的联系电话
    @SerializedName(value = "Telephone", alternate = ["telephone"])
    var telephone: String? = null

    //学校的联系邮箱
    @SerializedName(value = "Email", alternate = ["email"])
    var email: String? = null

    //简称
    @SerializedName(value = "Abbr", alternate = ["abbr"])
    var abbr: String? = null

    //审核时间
    var auditTime: String? = null

    //学校类型
    @SerializedName(value = "SchoolType", alternate = ["schoolType"])
    var schoolType: Int = 0

    //学校的教育类型
    @SerializedName(value = "EducationType", alternate = ["educationType"])
    var educationType: Int = 0
}
