/*
 * Holds the result of a LAN device listing: a request id and the devices found, each with ports,
 * address, maker, model and serial number. Every class here is Serializable, so the whole list can
 * be passed as one object.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class ListLanEntity : Serializable {

    @Expose
    var devices: ArrayList<Device>? = null

    @Expose
    var requestId: String? = null

    /**
     * A nested class rather than an inner one, so each Device holds no reference to its list and
     * can be serialized on its own.
     */
    class Device : Serializable {
        @Expose
        var channelId: String? = null

        @Expose
        var channels: Int? = null

        @Expose
        var commandPort: Int? = null

        @Expose
        var httpPort: Int? = null

        @Expose
        var ipAddr: String? = null

        @Expose
        var manufacturer: String? = null

        @Expose
        var model: String? = null

        @Expose
        var serialNo: String? = null

        @Expose
        var type: Int? = null

        @Expose
        var urn: String? = null
        /**
         * The only non-null field here, and it starts as the string "0".
         */
        @Expose
        var activate: String = "0"
    }
}
