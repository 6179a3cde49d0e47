/*
 * Singleton that reads the connected Wi-Fi network's BSSID and SSID into a WifiModel. getWifiInfo
 * first checks that Wi-Fi is connected. On Android 8.1 (O_MR1) and later it also needs the fine
 * location permission and an enabled GPS or network location provider. When a requirement is
 * missing, it shows a prompt, a permission request or a settings dialog, and returns null. The
 * permission result is not handled here, so callers must call getWifiInfo again after the user
 * acts.
 */
package com.pelnono.base.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelnono.base.model.entity.WifiModel
import com.yh.app_core.log.Logger

class WifiUtils {

    /**
     * The holder object creates the single instance lazily on first getInstance() call.
     */
    private object Holder {
        val INSTANCE = WifiUtils()
    }

    companion object {
        fun getInstance() = Holder.INSTANCE
    }

    /**
     * 展示开启定位权限提示弹框
     */
    private fun showLocationDialog(activity: Activity) {
        // The positive button opens location settings through LocationSettingsListener; the
        // negative button only logs.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        builder.setMessage("APP需要您手动开启定位权限，是否继续？")
        builder.setPositiveButton("确定", LocationSettingsListener(activity))
        builder.setNegativeButton("取消", CancelClickListener)
        builder.show()
    }


    fun getBssid(activity: Activity): String? =
            (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.bssid
                    .let {
                        // This exact value is mapped to null so callers treat it as no BSSID;
                        // every other value, including null, is returned unchanged.
                        if ("02:00:00:00:00:00" == it) {
                            null
                        } else {
                            it
                        }
                    }


    /**
     * 判断GPS或网络定位是否打开
     */
    fun isLocationEnabled(activity: Activity): Boolean =
            (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let { locationManager ->
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            }

    /**
     * 判断Wifi是否已连接
     */
    fun isWifiConnected(activity: Activity): Boolean {
        val context = activity.applicationContext
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Connectivity is only queried when the Wi-Fi radio state is exactly ENABLED; any other
        // state, such as enabling, returns false.
        return if (wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            info.isConnected
        } else false
    }

    /**
     * 获取wifi的信息
     */
    fun getWifiInfo(activity: Activity): WifiModel? {
        val wifiModel: WifiModel
        // Prompts the user to connect to Wi-Fi and stops before any permission or location check.
        if (!isWifiConnected(activity)) {
            SnackBarUtils.showSnackBar("请连接Wifi")
            return null
        }

        val bssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The permission is only requested and the method returns null at once; it does
                // not wait for the user's answer.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                return null
            } else {
                //定位服务未开启时提示用户开启
                if (!isLocationEnabled(activity)) {
                    showLocationDialog(activity)
                    return null
                }
                getBssid(activity)
            }
        } else {
            getBssid(activity)
        }

        // The SSID is read even when the BSSID is null; the two values are independent.
        val ssid = logBssidAndGetSsid(bssid, activity)

        wifiModel = WifiModel()
        // A null value leaves the matching WifiModel field at its default instead of setting null.
        bssid?.let { wifiModel.wifiMac = it }
        ssid?.let { wifiModel.wifiName = it }
        return wifiModel
    }


    /**
     * Returns the SSID only when it is wrapped in double quotes, with the quotes stripped; for
     * example "\"Home\"" becomes Home. Unquoted values return null, and so does an empty quoted
     * name, because the length must exceed 2.
     */
    fun getSsid(activity: Activity): String? {
        val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        if (wifiInfo != null) {
            val ssid = wifiInfo.ssid
            if (ssid.length > 2 && ssid[0] == '"' && ssid[ssid.length - 1] == '"') {
                return ssid.substring(1, ssid.length - 1)
            }
        }
        return null
    }

    /**
     * 打印bssid并且返回ssid
     *
     * @param bssid
     * @return ssid
     */
    fun logBssidAndGetSsid(bssid: String?, activity: Activity): String? {
        val ssid = getSsid(activity)
        Logger.error("bssid:$bssid")
        return ssid
    }
}
