package com.pelnono.imbase.model.param

import java.io.Serializable

/**
 * Serializable bundle of user details passed when opening a user card: id, name, avatar, remark,
 * add way, and group note name when isGroup is set. The no-argument form leaves defaults of 0,
 * null and false, while the full constructor copies all seven values.
 */
class GoToUserCardInfo : Serializable {

    var id: Long = 0//用户id
    var userName: String? = null//用户名称
    var avatar: String? = null//用户头像
    var userRemark: String? = null//用户备注
    var addWay: Int = 0//用户添加方式(选填,非必填)
    var isGroup: Boolean = false
    var groupNoteName: String? = null

    constructor() {

    }

    constructor(id: Long, userName: String?, avatar: String?, userRemark: String?, addWay: Int, isGroup: Boolean, groupNoteName: String?) {
        this.id = id
        this.userName = userName
        this.avatar = avatar
        this.userRemark = userRemark
        this.addWay = addWay
        this.isGroup = isGroup
        this.groupNoteName = groupNoteName
    }
}
