/*
 * Carries the Gson-exposed fields for a message fetch: last offline time, token, user ID and
 * optional user type.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose

/**
 * @Desc: 获取消息参数
 */
class GetMessageParam {

    // 上次离线的时间戳
    @Expose
    var serverTime: Long = 0

    @Expose
    var token: String? = null

    // 用户ID
    @Expose
    var userId: Long = 0

    // 用户类型
    @Expose
    var userType: Int? = null
}
