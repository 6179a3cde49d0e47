package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseActivity
import com.pelnono.location.R
import com.pelnono.location.model.LocationModel

/**
 * Picks the current position and returns it as a LocationModel under "extra_data_model",
 * with RESULT_OK, to the request code 10721 that its callers match.
 */
class MapLocationActivity : BaseActivity(), AMapLocationListener {

    companion object {
        const val REQUEST_CODE = 10721

        fun startActivityForResult(activity: Activity, requestCode: Int = REQUEST_CODE) {
            activity.startActivityForResult(Intent(activity, MapLocationActivity::class.java), requestCode)
        }
    }

    private var locationClient: AMapLocationClient? = null
    private var picked: LocationModel? = null

    override fun getLayoutId(): Int = R.layout.activity_location_pick

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.app_map)
        locationClient = AMapLocationClient(this).also {
            it.setLocationListener(this)
            it.startLocation()
        }
        findViewById<TextView>(R.id.btn_location_sure).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: android.view.View) {
                val model = picked ?: return
                setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_model", model))
                finish()
            }
        })
    }

    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode != AMapLocation.LOCATION_SUCCESS) return
        picked = LocationModel().also {
            it.province = location.province
            it.city = location.city
            it.district = location.district
            it.street = location.street
            it.streetNum = location.streetNum
            it.address = location.address
            it.aoiName = location.aoiName
            it.poiName = location.poiName
            it.latitude = location.latitude
            it.longitude = location.longitude
        }
        findViewById<TextView>(R.id.tv_location_address).text = location.address
        locationClient?.stopLocation()
    }

    override fun onDestroy() {
        locationClient?.onDestroy()
        super.onDestroy()
    }
}
