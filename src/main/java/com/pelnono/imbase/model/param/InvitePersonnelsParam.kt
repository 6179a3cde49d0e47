/*
 * Carries the fields needed to invite one person into a department. It is Serializable, and every
 * field has @Expose, so a Gson instance that skips unexposed fields still writes all eight.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * 邀请人员入驻
 */
class InvitePersonnelsParam : Serializable {
    /**
     * Defaults are 0, false or empty strings, never null, so any field left unset is still
     * serialized with a value.
     */
    @Expose
    var departmentId: Long = 0//  部门id
    @Expose
    var isHide: Boolean = false//  是否隐形部门
    @Expose
    var role: Int = 0//            人员身份
    @Expose
    var userId: Long = 0//         用户id
    @Expose
    var name: String = ""//        真实姓名
    @Expose
    var mobile: String = ""//      手机号
    @Expose
    var workNumber: String = ""//  工号
    @Expose
    var avatar: String = ""//      头像
}
