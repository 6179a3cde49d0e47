/*
 * Serializable door key record naming the building, gates and area it applies to.
 */
package com.pelnono.device.model.entity

import java.io.Serializable

class WriteDoorKeyEntity : Serializable {
    var sId: String? = null
    var buildNo: String? = null
    /**
     * Starts as an empty list rather than null.
     */
    var gateNo: ArrayList<Int> = arrayListOf()//门号 可能为多台锁门
    var areaId: Int = 0//区域id
    var status: Int = 0//状态
    var type: Int = 0
    var updateAt: Long = 0
    var expireAt: Long = 0
}
