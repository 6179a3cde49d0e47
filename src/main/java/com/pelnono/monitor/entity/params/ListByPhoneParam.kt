package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose

/**
 * Description:
 * 手机查 租赁设备 参数
 */
class ListByPhoneParam(
    @Expose
    val code: String,

    @Expose
    val mobile: String,

    @Expose
    val type: String
)
