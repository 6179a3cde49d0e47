/*
 * One education record for a user sent as a Gson body; every field is @Expose, so all of them
 * serialize even under an Expose-only Gson, while null strings are dropped by default.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**
 * 添加用户教育信息的请求参数模型
 */

class AddUserEducation {
    /**
     * 主键Id
     */
    @Expose
    var id: Long = 0
    /**
     * 学校Id
     */
    @Expose
    var schoolId: Long = 0

    @Expose
    var educationType:Int = 0


    @Expose
    var schoolType:Int = 0
    /**
     * 院系
     */
    @Expose
    var faculty: String? = null
    /**
     * 专业
     */
    @Expose
    var specialty: String? = null

    @Expose
    var email: String? = null
    /**
     * 入学时间
     */
    @Expose
    var enrollmentTime: Long = 0

    /**
     * Paired with enrollmentTime; both are Long values that stay 0 when not set.
     */
    @Expose
    var graduateTime: Long = 0

    @Expose
    var attendClass: String? = null

    @Expose
    var certificationContent: String? = null

}
