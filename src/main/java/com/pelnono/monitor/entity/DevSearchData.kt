/*
 * Describes a device found by a search, with its network address, identifiers, naming and
 * selection state, and is Serializable so it can be passed as one object.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class DevSearchData : Serializable {
    @Expose
    var ip: String? = null

    @Expose
    var port = 0

    @Expose
    var deviceType: String? = null

    @Expose
    var serialNo: String? = null

    @Expose
    var uuid: String? = null

    @Expose
    var mac: String? = null

    @Expose
    var monitorName: String? = null

    @Expose
    var selected = false

    @Expose
    var address: String? = null

    /**
     * The hex literal is -1, the value this field holds until a type is assigned.
     */
    @Expose
    var nvrType = -0x01

    @Expose
    var serialNumber: String? = null

    @Expose
    var subModel: String? = null

    @Expose
    var channel: Int? =null

    /**
     * Lists most fields in one line, but leaves out serialNumber, subModel and channel.
     */
    override fun toString(): String {
        return "nvrType:${nvrType}, ip:$ip, port:$port, deviceType:$deviceType, serialNo:$serialNo, mac:$mac, monitorName:$monitorName, selected:$selected, address:$address, uuid:$uuid"
    }
}
