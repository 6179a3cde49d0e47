/*
 * Provides an abstract activity that runs a one-shot AMap location request and reports the outcome
 * to subclasses. `initView` builds a confirm dialog and a location client that reports back to
 * this activity. Subclasses call `locate`, which either starts the client at once or first asks
 * for the location permission group. Each callback either saves `lastLocation` and calls
 * `onLocationSucceeded`, or calls `onLocationFailed`, and then the client is stopped. Cancelling
 * the dialog also ends in `onLocationFailed`, while confirming it opens the system location
 * settings.
 */
package com.pelnono.location.ui

import android.content.Intent
import android.provider.Settings
import android.util.Log
import androidx.databinding.ViewDataBinding
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
import com.amap.api.location.AMapLocationListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.location.R

abstract class BaseLocationActivity<V : ViewDataBinding> : BaseBindActivity<V>(),
    AMapLocationListener {
    /**
     * Request code passed when the dialog's confirm button opens the system location-settings
     * screen.
     */
    val REQUESTCODE = 990
    private var locationClient: AMapLocationClient? = null

    private var locationOption: AMapLocationClientOption? = null
    /**
     * Written only on a successful callback, so a later failure keeps the previous fix; null until
     * the first success.
     */
    protected var lastLocation: AMapLocation? = null
        private set

    private var confirmDialog: CommonConfirmDialog? = null

    protected fun getMLocationClient(): AMapLocationClient? {
        return locationClient
    }

    /**
     * The dialog and the client are created here; before this runs, `locate` finds
     * `locationClient` null and its safe calls do nothing.
     */
    override fun initView() {
        super.initView()

        initConfirmDialog()
        initLocationClient()
        setTitle(R.string.app_map)
    }

    private fun initLocationClient() {
        //初始化定位
        locationClient = AMapLocationClient(context)
        //设置定位回调监听
        locationClient?.setLocationListener(this)
        //初始化AMapLocationClientOption对象
        locationOption = AMapLocationClientOption()
        locationOption?.interval = 1000
        locationOption?.isMockEnable = true
        //给定位客户端对象设置定位参数
        locationClient?.setLocationOption(locationOption)
        //设置定位模式为高精度模式
        locationOption?.locationMode = Hight_Accuracy

    }


    private fun initConfirmDialog() {
        confirmDialog = CommonConfirmDialog(context)
        confirmDialog?.setTitle(R.string.pop_title_normal)
        confirmDialog?.setData(R.string.loaction_tip)
        confirmDialog?.setCancelResponse {
            onLocationFailed()
        }
        confirmDialog?.setSureResponse {
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            startActivityForResult(intent, REQUESTCODE)
        }
    }


    /**
     * `startLocation` is reached only through the callback given to `checkPermission`, together
     * with the location permission group.
     */
    protected fun checkPermissionAndLocate() {
        checkPermission({
            getMLocationClient()?.startLocation()
        }, PermissionGroups.instance.locationPermissions)
    }

    protected abstract fun onLocationSucceeded()

    protected abstract fun onLocationFailed()

    /**
     * 定位服务入口
     */
    protected fun locate(noticeSetting: Boolean = false) {
        //启动定位
        if (noticeSetting) {
            // With `noticeSetting` true the permission check runs first; otherwise the client is
            // started with no permission check here.
            checkPermissionAndLocate()
        } else {
            locationClient?.startLocation()
        }
    }

    /**
     * Success is decided only by `errorCode` equal to `LOCATION_SUCCESS`; every other code goes to
     * `onLocationFailed`.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation) {
        //高德定位的核心代码
        if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
            lastLocation = aMapLocation
            Log.e("sgl", "city==" + aMapLocation.city)
            onLocationSucceeded()
        } else {
            Log.e("sgl", "定位失败")
            onLocationFailed()
        }
        // Stopping after every callback, success or failure, makes each `locate` call report a
        // single result even though the interval is set to 1000 ms.
        locationClient?.stopLocation()
    }

}
