/*
 * Request model for adding a school: ids, contact and address details, audit status, types and
 * avatar. Unlike most models here its fields carry no @Expose, so they serialize only with a Gson
 * that does not filter on that annotation.
 */
package com.pelnono.imbase.model.param

/**
 * 添加学校请求参数模型
 */

class AddSchoolParam {
    /**
     * 主键Id
     */
     var id: Int = 0

    /**
     * 用户Id
     */
     var createUserId:Int=0

     /**
      * Gson uses the backing field name, so the JSON key is isIsNotice exactly as written.
      */
     var isIsNotice:Boolean=false

    /**
     * Kept apart from id above; both default to 0.
     */
    var schoolId:Int=0
    /**
     * 学校代码
     */
     var code: String? = null
    /**
     * 名称
     */
     var name: String? = null
    /**
     * 缩写
     */
     var abbr: String? = null
    /**
     * 官网
     */
     var website: String? = null

    /**
     * 学校地址
     */
     var address: String? = null
    /**
     * 省
     */
     var province: String? = null
    /**
     * 市
     */
     var city: String? = null
    /**
     * 地区
     */
     var area: String? = null
    /**
     * 邮箱
     */
     var email: String? = null

    /**
     * 联系电话
     */
     var telephone: String? = null

    /**
     * 审核状态
     */
     var status:Int=0
    /**
     * 学校类型
     */
     var schoolType:Int=0

    /**
     * 教育类型
     */
     var educationType:Int=0
    /**
     * 学校头像
     */
     var avatar: String? = null
}
