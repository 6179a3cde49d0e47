/*
 * Shows a location shared in a chat message on a map, with a marker at the shared point and the
 * user's own position on demand. The message arrives as a parcelable extra, and initValue centres
 * the map on its coordinates before wiring this activity in as the map's location source. The map
 * then calls activate, which builds a location client. Each callback in onLocationChanged records
 * the fix and stops the client, so every startLocation call yields one fix. clickCurLocation asks
 * for permission, sends the user to the system location settings when location is off, or pushes
 * the last good fix to the map and moves the camera to it.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.pelnono.base.ActivityHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.intentThirdMap
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.PermissionUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityMapSeeLocationBinding
import com.pelnono.imbase.db.table.ChatMsgTable
import org.greenrobot.eventbus.EventBus

/**
 * 查看地图
 */
class MapSeeLocationActivity : BaseBindActivity<ActivityMapSeeLocationBinding>(), LocationSource, AMapLocationListener {
    /**
     * Set by activate and cleared by deactivate; while it is null, onLocationChanged only records
     * fixes and clickCurLocation pushes nothing to the map.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var markerTemp: Marker? = null
    private var aMapLocation: AMapLocation? = null //定位成功后返回的定位信息
    private var mlocationClient: AMapLocationClient? = null
    /**
     * True until the user first taps the current-location button; while true, a good fix is drawn
     * as a separate marker instead of being pushed to the map's own location layer.
     */
    private var isFirst = true
    private var mLocationOption: AMapLocationClientOption? = null
    private lateinit var dialog: CommonConfirmDialog
    /**
     * Set when the user taps the current-location button while location is off; cleared once
     * location is seen enabled again.
     */
    private var againLoction = false
    private var lat = 0.0
    private var lon = 0.0
    private var address: String? = null
    /**
     * Last successful fix; stays null until a callback arrives with errorCode 0.
     */
    private var myLocation: LatLng? = null
    private lateinit var chatMsg: ChatMsgTable
    private lateinit var aMap: AMap

    companion object {
        /**
         * The message travels under "extra_data_model", the key getIntentData reads back, so any
         * other launch leaves chatMsg unset.
         */
        fun startActivity(context: Context, chatMsg: ChatMsgTable) {
            val intent = Intent(context, MapSeeLocationActivity::class.java)
            intent.putExtra("extra_data_model", chatMsg)
            context.startActivity(intent)
        }
    }


    override fun initView() {
        getToolbar()?.layoutParams
        super.initView()
        getToolbar()?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = dp2px(15)
            it.layoutParams = params
        }
        hideStatusBar()
        setStatusBar("light")
        setHeadTitle(R.string.app_map)
        b.tvLocationTitle.text = chatMsg.remark?.locationName
        b.tvLocationDesc.text = chatMsg.remark?.address
        dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.loaction_tip)
        // Confirming opens the system location settings under request code 1315, the code
        // onActivityResult checks for.
        dialog.setSureResponse {
            val intent = Intent()
            intent.action = ACTION_LOCATION_SOURCE_SETTINGS
            startActivityForResult(intent, 1315)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // initView and initValue both read chatMsg, so it has to be set before they run.
        chatMsg = intent.getParcelableExtra("extra_data_model")
    }

    override fun getLayoutId(): Int = R.layout.activity_map_see_location

    override fun showToolbar(): Boolean = true

    override fun initValue() {
        super.initValue()
        // A message without remark gives 0.0 for both coordinates, so the map is centred on
        // latitude 0, longitude 0.
        lat = chatMsg.remark?.latitude ?: 0.0
        lon = chatMsg.remark?.longitude ?: 0.0
        address = chatMsg.remark?.locationName
        aMap = b.seeMap.map
        // setUpMap uses aMap, so the map has to be taken from the view first.
        setUpMap()
        if (chatMsg.isFire) {
            EventBus.getDefault().post(ActivityHolder().apply {
                isFlag = false
                activity = this@MapSeeLocationActivity
            })
        }
    }

    /**
     * 设置一些amap的属性
     */
    private fun setUpMap() {
        val myLocationStyle = MyLocationStyle() // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map))
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1f) // 设置圆形的边框粗细
        myLocationStyle.myLocationType(1)
        aMap.myLocationStyle = myLocationStyle
        // Registering this activity as the location source is what makes the map call activate and
        // deactivate on it.
        aMap.locationSource = this// 设置定位监听
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.isMyLocationEnabled = true
        // The camera and the fixed marker both use the shared point from the message at zoom level
        // 13, not the user's position.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), 13f))
        aMap.addMarker(MarkerOptions().position(LatLng(lat, lon)).title(address).snippet(address).visible(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark)))
    }

    /*查看地图*/
    override fun bindEventListener() {
        super.bindEventListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.llBottomBtn -> {  // 定位到指定位置
                        intentThirdMap(this@MapSeeLocationActivity, address, lat, lon, chatMsg.isFire)
                    }
                    b.rlCurrentLocation -> { // 定位到当前位置
                        clickCurLocation()
                    }
                }
            }
        }, b.llBottomBtn, b.rlCurrentLocation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing happens if location is still off when the user comes back, and againLoction then
        // stays true.
        if (requestCode == 1315 && PermissionUtils.getInstance().isLocationEnabled(this)) {
            againLoction = false
            aMap?.isMyLocationEnabled = true
            // The client stops after every callback, so this requests one new fix; the call does
            // nothing if deactivate has already released the client.
            mlocationClient?.startLocation()
        }
    }

    /**
     * 定位到当前位置
     */
    private fun clickCurLocation() {
        // From this tap on, fixes go to the map's location layer, so the temporary marker from the
        // first fix is removed.
        isFirst = false
        markerTemp?.remove()
        PermissionUtils.getInstance().checkAndRequest(this)
        if (!PermissionUtils.getInstance().isLocationEnabled(this)) { // 定位未开启
            againLoction = true
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            // This tap only switches the location layer back on after the earlier off state; the
            // camera is not moved until a later tap.
            if (againLoction) {
                againLoction = false
                aMap?.isMyLocationEnabled = true
            } else {
                // aMapLocation keeps every callback, including failed ones. Its coordinates are
                // overwritten with the last good fix before it is pushed to the map; nothing is
                // pushed when there has been none.
                if (mListener != null && aMapLocation != null && myLocation != null) {
                    aMapLocation?.latitude = myLocation?.latitude ?: 0.0
                    aMapLocation?.longitude = myLocation?.longitude ?: 0.0
                    mListener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
                }
                // With no good fix yet, myLocation is null and setCurLocation does nothing.
                setCurLocation(myLocation)
            }
        }
    }


    /**
     * 设置跳转到当前位置
     *
     * @param latlon 目标位置
     */
    private fun setCurLocation(latlon: LatLng?) {
        // This checks the latest callback rather than the stored fix: after a good fix followed by
        // a failed one, myLocation is set but errorCode is nonzero, so the camera stays where it
        // is.
        if (aMapLocation != null && aMapLocation?.errorCode == 0 && aMap != null) {
            if (latlon != null) {
                // The zoom is reset to 13 at once, and the camera then pans to the target with
                // animation.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(13f))
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latlon))
            }
        }
    }

    /**
     * 激活定位
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
        // An existing client is reused, so repeated activate calls start location only once.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mlocationClient?.setLocationListener(this)
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            mlocationClient?.setLocationOption(mLocationOption)
            mlocationClient?.startLocation()
        }
    }

    /**
     * 停止定位
     */
    override fun deactivate() {
        mListener = null
        if (mlocationClient != null) {
            mlocationClient?.stopLocation()
            mlocationClient?.onDestroy()
        }
        // Clearing the field lets the next activate build a fresh client.
        mlocationClient = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapView has to receive each lifecycle call of its activity; this and the overrides below
        // forward them.
        b.seeMap.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        b.seeMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        b.seeMap.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        b.seeMap.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        b.seeMap.onDestroy()
        super.onDestroy()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // The callback is stored even when it is null or failed, which is what setCurLocation's
        // errorCode check later sees.
        aMapLocation = amapLocation//获取定位信息
        if (mListener != null && amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                val location: LatLng?
                val curLat = amapLocation.latitude
                val curLon = amapLocation.longitude
                location = LatLng(curLat, curLon)
                myLocation = location
                if (isFirst) {
                    // First fix: drawn as its own marker and kept in markerTemp so
                    // clickCurLocation can remove it.
                    markerTemp = aMap.addMarker(MarkerOptions().position(myLocation)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map)))
                } else {
                    mListener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
                }
            } else {
                Log.e("AmapErr", "error," + aMapLocation?.errorCode + ": " + aMapLocation?.errorInfo)
            }
        }
        // Runs after every callback, whether it was good, failed or null, so the client never
        // keeps tracking.
        mlocationClient?.stopLocation()
    }
}
