package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * One extra setting, where type decides how value is read. Status starts at 1, which means on.
 */
class MonitorConfig : Serializable {

    // 1 接收邮件 ， 2LogThreshold 日志阈值 ， 3 短信日志，4 日志门限值（单位 GB）
    @Expose
    var type: Int = 0

    // 对应的值
    // 1 xxxx@163.com ， 2 测试小区 ， 3 13800000000,13800000001，4 阈值
    @Expose
    var value: String? = null

    // 是否开启 0 关闭，1 开启
    @Expose
    var status: Int = 1
}
