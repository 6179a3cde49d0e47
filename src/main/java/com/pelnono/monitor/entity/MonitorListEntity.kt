/*
 * Adds list selection flags, an nvr name and equipment type to a channel entity.
 */
package com.pelnono.monitor.entity

class MonitorListEntity : MonitorChannelEntity() {
    var isCheck = false
    var isDisable = false

    //nvr名称
    var nvrName: String? = null

    //设备类型
    var equipType = -1

}
