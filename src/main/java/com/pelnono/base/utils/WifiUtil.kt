/*
 * Reads the state of the current Wi-Fi connection through the system Wi-Fi, connectivity and
 * location services, and shares one instance through a holder object. tryGetWifiMac is the main
 * path. It checks that Wi-Fi is connected and, on API 27 and above, that fine-location permission
 * is granted and a location provider is enabled. It then reads the access point BSSID and the SSID
 * into a WifiModel. When a check fails it starts a permission request or settings dialog and
 * returns null, so the caller must call again afterwards.
 */
package com.pelnono.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.format.Formatter
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelnono.base.model.entity.WifiModel
import com.yh.app_core.log.Logger
import java.util.Objects

class WifiUtil {

    companion object {
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        /**
         * Created when the companion first reads InstanceHolder.
         */
        val instance = WifiUtil()
    }

    /*开启定位*/
    private fun showLocationAlertDialog(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        builder.setMessage("APP需要您手动开启定位权限，是否继续？")
        builder.setPositiveButton("确定") { dialog, which ->
            // 跳转到系统定位设置界面
            activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
        }
        builder.setNegativeButton("取消") { dialog, which -> Logger.log("取消") }
        builder.show()
    }


    fun getWiFiName(activity: Activity): String? {
        val wifiManager =
            Objects.requireNonNull(activity.applicationContext.getSystemService(Context.WIFI_SERVICE)) as WifiManager
        val info = wifiManager.connectionInfo
        if (info != null) {
            val ssid = info.ssid
            // Only an SSID wrapped in double quotes with at least one character inside is
            // returned, so "Home" in quotes gives Home; anything else gives null.
            if (ssid.length > 2 && ssid[0] == '"' && ssid[ssid.length - 1] == '"') {
                return ssid.substring(1, ssid.length - 1)
            }
        }
        return null
    }

    /**
     * 获取WiFi IP地址
     */
    fun getWifiIp(activity: Activity): String {
        val wifiManager =
            Objects.requireNonNull(activity.applicationContext.getSystemService(Context.WIFI_SERVICE)) as WifiManager
        var info: String
        if (isWifiEnabled(activity)) {
            val i = wifiManager.connectionInfo.ipAddress
            info = Formatter.formatIpAddress(i)
            // An address of 0 is replaced by a message, so the method returns text in every case
            // rather than null.
            if (i == 0) {
                info = "未能获取到IP地址"
            }
        } else {
            info = "WiFi 未连接"
        }
        return info
    }

    /**
     * 获取WiFi Mac地址
     * 并非所有地址所有情况都可以获取，需做兼容处理
     */
    fun getWifiMac(activity: Activity): String? {
        val wifiManager =
            Objects.requireNonNull(activity.applicationContext.getSystemService(Context.WIFI_SERVICE)) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val info = wifiInfo.bssid
        // This reads the BSSID of the connected access point; the fixed value 02:00:00:00:00:00 is
        // returned as null.
        return if ("02:00:00:00:00:00" == info) {
            null
        } else info

    }

    fun isLocationServiceEnable(activity: Activity): Boolean {
        val locationManager =
            Objects.requireNonNull(activity.getSystemService(Context.LOCATION_SERVICE)) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * 判断WiFi是否连接状态
     */
    fun isWifiEnabled(activity: Activity): Boolean {
        val mContext = activity.applicationContext
        val wifiManager =
            Objects.requireNonNull(mContext.getSystemService(Context.WIFI_SERVICE)) as WifiManager
        val wifiState = wifiManager.wifiState
        // The radio must be on and the Wi-Fi network must report connected; an enabled radio with
        // no connection returns false.
        if (wifiState != WifiManager.WIFI_STATE_ENABLED) return false
        val conMgr =
            Objects.requireNonNull(mContext.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        val netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return netInfo != null && netInfo.isConnected
    }

    /**
     * Logs the BSSID and returns the current SSID from getWiFiName.
     */
    fun onGetMacSucceeded(bssid: String?, activity: Activity): String? {
        val wifiName = getWiFiName(activity)
        Logger.log("bssid:$bssid")
        return wifiName
    }

    /**
     * 获取wifi的mac地址和wifi的名字
     */
    fun tryGetWifiMac(activity: Activity): WifiModel? {
        var wifiMac: String?
        if (!isWifiEnabled(activity)) {
            ToastUtils.error("请连接Wifi")
            return null
        }

        // On API 27 and above the BSSID is read only after fine-location permission and a location
        // provider are confirmed; below that it is read directly.
        wifiMac = if (Build.VERSION.SDK_INT >= 27) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )
                // Returns before the user answers; the grant result goes to the activity, not to
                // this method.
                return null
            }
            if (!isLocationServiceEnable(activity)) {
                //定位服务未开启
                showLocationAlertDialog(activity)
                return null
            }
            getWifiMac(activity)
        } else {
            getWifiMac(activity)
        }
        val wifiName = onGetMacSucceeded(wifiMac, activity)
        val model = WifiModel()
        // Null values leave the matching model field unset, so the model can come back with
        // neither field filled.
        if (wifiMac != null) {
            model.setWifiMac(wifiMac)
        }
        if (wifiName != null) {
            model.setWifiName(wifiName)
        }
        return model
    }
}
