package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * 教育信息
 */
class EducationInfoDto : Serializable {
    //学校名称
    @SerializedName("SchoolName", alternate = ["schoolName"])
    @Expose
    var schoolName: String? = null


    //教育类型
    @SerializedName("EducationType", alternate = ["educationType"])
    @Expose
    var educationType: Int? = null

    /// 开始日期
    @SerializedName("AdmissionTime", alternate = ["admissionTime"])
    @Expose
    var admissionTime: Long? = null

    /// 结束日期
    @SerializedName("GraduateTime", alternate = ["graduateTime"])
    @Expose
    var graduateTime: Long? = null

    /// 专业
    @SerializedName("MajorInfoList", alternate = ["majorInfoList"])
    @Expose
    var majorInfoList: ArrayList<MajorInfoDto>? = null

    /// 班级
    @SerializedName("ClassInfoList", alternate = ["classInfoList"])
    @Expose
    var classInfoList: ArrayList<ClassInfoDto>? = null
}
