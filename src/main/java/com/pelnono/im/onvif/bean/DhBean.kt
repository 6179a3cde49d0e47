/*
 * Gson model of a JSON message holding method, mac and params.deviceInfo, where deviceInfo carries
 * device identity, ports, a channel count and a nested IPv4Address. Every field is marked with
 * @Expose, so it is read and written even when Gson skips fields that lack the annotation. The
 * property names are used as the JSON keys, so renaming a property changes the key it maps to.
 */
package com.pelnono.im.onvif.bean

import com.google.gson.annotations.Expose

class DhBean {

    @Expose var method: String? = null
    @Expose var mac: String? = null
    @Expose var params: DBean? = null

    class DBean {
        @Expose var deviceInfo: SBean? = null
    }

    class SBean {
        @Expose var MachineName: String? = null
        @Expose var Vendor: String? = null
        @Expose var DeviceClass: String? = null
        @Expose var DeviceType: String? = null
        @Expose var SerialNo: String? = null
        @Expose var UnLoginFuncMask: Int? = null
        @Expose var Manufacturer: String? = null
        @Expose var DeviceID: String? = null
        @Expose var Port: Int? = null
        @Expose var Port3: String? = null
        @Expose var HttpPort: String? = null
        @Expose var RemoteVideoInputChannels: Int? = null
        @Expose var  IPv4Address: Address? = null
    }

    class Address {
        @Expose var IPAddress: String? = null
        @Expose var SubnetMask: String? = null
        @Expose var DefaultGateway: String? = null
        @Expose var  DhcpEnable: Boolean? = null
    }
}
