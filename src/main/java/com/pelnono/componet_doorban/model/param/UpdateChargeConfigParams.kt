/*
 * Sets a community's charging config; the numeric fields are sent as 0 unless assigned.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

class UpdateChargeConfigParams {
    @Expose
    var beginTime: Long = 0 // 开始时间
    @Expose
    var payDeadLine: Int = 0// 收费期限
    @Expose
    var overtime: Int = 0// 暂停后服务
    @Expose
    var communityId: String? = null //小区id
}
