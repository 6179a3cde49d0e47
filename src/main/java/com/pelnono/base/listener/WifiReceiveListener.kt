package com.pelnono.base.listener

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
interface WifiReceiveListener {
    /**
     * Wifi open
     */
    open fun enableWifi() {}

    /**
     * Wifi  off
     */
    open fun disableWifi() {}

    /**
     * wifi wifiScanResult
     */
    open fun wifiScanResult() {}
}
