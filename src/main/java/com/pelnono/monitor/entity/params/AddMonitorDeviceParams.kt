/*
 * Extends AddMonitorParams with nullable device, ownership and group fields. The inherited
 * toString prints none of these added fields.
 */
package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose

/**
 * Description:
 * 添加 device
 * 参数
 */
class AddMonitorDeviceParams : AddMonitorParams() {

    @Expose
    var serialNumber: String? = null

    @Expose
    var typeId: String? = null

    @Expose
    var code: String? = null

    @Expose
    var name: String? = null

    @Expose
    var belongType: Int? = null

    @Expose
    var belongPk: String? = null

    @Expose
    var belongName: String? = null

    @Expose
    var subModel: String? = null

    @Expose
    var groupId: String? = null

}
