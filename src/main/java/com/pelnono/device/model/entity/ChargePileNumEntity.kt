/*
 * Serializable pile summary whose fields are all nullable and default to null, so callers must
 * handle missing coordinates, counts and prices.
 */
package com.pelnono.device.model.entity

import java.io.Serializable

class ChargePileNumEntity : Serializable {

    var id: String? = null

    //充电桩名字
    var name: String? = null

    //充电桩地理详细地址
    var address: String? = null

    //纬度
    var la: Double? = null

    //经度
    var lo: Double? = null

    //距离
    var distance: Double? = null

    //剩余空闲的充电口个数(非满充)
    var norNum: Int? = null

    //充电口总数
    var num: Int? = null

    //口单价
    var money: Double? = null
}
