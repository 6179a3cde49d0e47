package com.pelnono.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.pelnono.base.R

/** Whether the device is online, and over which kind of network. */
object NetworkUtils {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    @JvmStatic
    fun isConnected(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isAvailable(context: Context): Boolean = isConnected(context)

    /** Like [isConnected], telling the user when there is no network. */
    @JvmStatic
    fun isConnectedAndToast(context: Context): Boolean {
        val connected = isConnected(context)
        if (!connected) Toast.makeText(context, R.string.current_no_network_tip, Toast.LENGTH_SHORT).show()
        return connected
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    /** True on a mobile connection through a WAP gateway (an access point named like "cmwap"). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetWorkCMWAP(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo ?: return false
        return info.type == ConnectivityManager.TYPE_MOBILE && info.extraInfo?.lowercase()?.contains("wap") == true
    }
}
