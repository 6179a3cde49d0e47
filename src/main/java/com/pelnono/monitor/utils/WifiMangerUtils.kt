package com.pelnono.monitor.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.pelnono.base.App
import com.pelnono.base.listener.WifiReceiveListener

/**
 * Wi-Fi scanning for the provisioning screens: the scan results and the Wi-Fi state reach the
 * registered listener; the connected network's name is wifiSSID.
 */
@SuppressLint("MissingPermission")
class WifiMangerUtils private constructor() {

    private var context: Context? = null

    private var listener: WifiReceiveListener? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val wifiManager: WifiManager
        get() = App.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> listener?.wifiScanResult()
                WifiManager.WIFI_STATE_CHANGED_ACTION -> when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    WifiManager.WIFI_STATE_ENABLED -> listener?.enableWifi()
                    WifiManager.WIFI_STATE_DISABLED -> listener?.disableWifi()
                }
            }
        }
    }

    /** The name of the network this phone is on, without quotes; empty when none. */
    val wifiSSID: String
        get() = wifiManager.connectionInfo?.ssid?.takeIf { it != WifiManager.UNKNOWN_SSID }?.trim('"') ?: ""

    fun init(context: Context) {
        this.context = context
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        })
    }

    fun setWifiReceiveListener(listener: WifiReceiveListener?) {
        this.listener = listener
    }

    fun startScan() {
        @Suppress("DEPRECATION")
        wifiManager.startScan()
    }

    /** The scanned networks; with distinct set, one per name and none without a name. */
    fun getScanResultList(distinct: Boolean): ArrayList<ScanResult> {
        val results = wifiManager.scanResults ?: emptyList()
        return ArrayList(if (distinct) results.filter { !it.SSID.isNullOrEmpty() }.distinctBy { it.SSID } else results)
    }

    /** Joins an open network (a device's own access point); the callback gets whether it worked. */
    fun connectWifiNoPws(ssid: String, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            callback(false)
            return
        }
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(WifiNetworkSpecifier.Builder().setSsid(ssid).build())
            .build()
        val connectivity = App.instance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        unregisterNetworkCallback()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = callback(true)

            override fun onUnavailable() {
                if (this@WifiMangerUtils.networkCallback === this) this@WifiMangerUtils.networkCallback = null
                callback(false)
            }
        }
        this.networkCallback = networkCallback
        connectivity.requestNetwork(request, networkCallback)
    }

    private fun unregisterNetworkCallback() {
        val callback = networkCallback ?: return
        networkCallback = null
        val connectivity = App.instance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivity.unregisterNetworkCallback(callback)
    }

    fun release(context: Context) {
        listener = null
        unregisterNetworkCallback()
        if (this.context === context) {
            context.unregisterReceiver(receiver)
            this.context = null
        }
    }

    fun release() {
        unregisterNetworkCallback()
        context?.let { release(it) }
    }

    companion object {
        @JvmField
        val instance = WifiMangerUtils()

        fun getInstance(): WifiMangerUtils = instance
    }
}
