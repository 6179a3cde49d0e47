/*
 * Request body that carries a user id, a device-side user id and a status.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose

/**
 * 用户关注，邀请，请求体
 */
class UserFocusParam {

    @Expose
    var userId: String? = null

    @Expose
    var userIdFromDevice = 0

    @Expose
    var status = 0
}
