package com.pelnono.base.model.entity

/** The Wi-Fi the phone is on, handed to web pages as JSON. */
class WifiModel {
    @set:JvmName("assignWifiName")
    var wifiName: String? = null
    @set:JvmName("assignWifiMac")
    var wifiMac: String? = null

    fun setWifiName(name: String?) {
        wifiName = name
    }

    fun setWifiMac(mac: String?) {
        wifiMac = mac
    }
}
