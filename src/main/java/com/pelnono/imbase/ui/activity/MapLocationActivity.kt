package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.network.NetType
import com.pelnono.base.network.NetworkListener
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.PermissionUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.location.model.LocationModel
import com.pelnono.location.ui.SearchAddressActivity
import com.yh.app_core.log.Logger

/**
 * 位置选择(高德地图)
 */
class MapLocationActivity : BaseActivity(), LocationSource, AMapLocationListener,
    PoiSearch.OnPoiSearchListener {

    /**
     * Every map call in this class goes through this field. network() reassigns it and runs
     * setUpMap again after connectivity returns, so later calls reach the map that was configured
     * most recently.
     */
    private lateinit var aMap: AMap
    private lateinit var mEtSearch: EditText
    /**
     * activate sets this and deactivate clears it. While it is null, the activity's own
     * onLocationChanged ignores fixes except for storing them. MyAMapLocationListener forwards to
     * it only through safe calls.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * This client is created in activate and delivers fixes to this activity's onLocationChanged.
     * deactivate stops it, destroys it and clears it.
     */
    private var mlocationClient: AMapLocationClient? = null
    /**
     * This is the device position from the last successful fix. setCurTeamLocation compares
     * targets against it to decide whether to hide the marker.
     */
    private lateinit var myLocation: LatLng
    /**
     * activate and initAmap each replace this with a fresh option object before configuring their
     * own client.
     */
    private lateinit var mLocationOption: AMapLocationClientOption
    /**
     * This second client is built by initAmap when the network returns. It reports to
     * mLocationListener, and onDestroy destroys it.
     */
    lateinit var mLocationClient: AMapLocationClient
    /**
     * This holds the most recent fix. The activity's onLocationChanged stores it even on error;
     * MyAMapLocationListener stores it only on success. clickCurLocation checks isInitialized and
     * errorCode before reading it.
     */
    private lateinit var aMapLocation: AMapLocation
    /**
     * The dialog is built in initView. Its confirm action opens the system location settings with
     * request code 1315, which is handled in onActivityResult.
     */
    private lateinit var dialog: CommonConfirmDialog
    /**
     * This is the single marker for a picked point. It may be removed without being set to null,
     * so setCurTeamLocation checks isRemoved before it reuses the marker.
     */
    var marker: Marker? = null
    /**
     * Index i here matches child i of ll_list_box. The select getter depends on that to map a
     * checked row back to its POI.
     */
    private var poisList = arrayListOf<PoiItem>()
    /**
     * It starts as true, so the first tap on img_map_nearby hides ll_nearby and shows the down
     * arrow.
     */
    private var isShowNearby = true
    private val mLocationListener = MyAMapLocationListener()
    /**
     * This is the "current location" entry. Location callbacks, clickCurLocation and the search
     * result for request 38 write it. clickSave returns it when cb_current_do is checked.
     */
    var selectPoi: LocationModel? = null

    companion object {
        /**
         * The caller's request code is passed through unchanged. On success the result Intent
         * carries a LocationModel under the key "data".
         */
        fun startActivityForResult(context: Activity, from: Int) {
            val loc = Intent(context, MapLocationActivity::class.java)
            context.startActivityForResult(loc, from)
        }
    }

    /**
     * mEtSearch is lateinit and must already be assigned by initView before this runs, otherwise
     * reading it throws.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        // All five views share one SingleClickListener, which tells them apart by comparing the
        // clicked view inside onSingleClick.
        viewClick.setViews(
            mEtSearch,
            findViewById<View>(R.id.rl_current_location)!!,
            findViewById<View>(R.id.ll_curent_addresss)!!,
            findViewById<View>(R.id.ll_btn_save)!!,
            findViewById<View>(R.id.img_map_nearby)!!
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map_location
    }

    override fun initView() {
        super.initView()
        mEtSearch = findViewById(R.id.tv_search_hint_text)
        // network() carries the @NetworkListener annotation, so registering this activity with
        // NetworkManager is what connects connectivity changes to it.
        NetworkManager.getInstance().addListener(this)
        val mapView = findViewById<MapView?>(R.id.map)
        setHeadTitle(R.string.app_map)
        // This requires R.id.map in activity_map_location; the `!!` throws if the view is missing.
        aMap = mapView!!.map
        setUpMap()

        // The dialog is shown by clickCurLocation when the location service is off, and only if it
        // is not already showing.
        dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.loaction_tip)
        dialog.setSureResponse {
            val intent = Intent()
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The 1315 branch in onActivityResult sits in the else of the RESULT_OK check, so it
            // runs only when this screen returns a result other than RESULT_OK.
            startActivityForResult(intent, 1315)
        }
    }

    /**
     * 设置一些amap的属性
     */
    private fun setUpMap() {
        // The style is applied before locationSource and isMyLocationEnabled are set. Enabling
        // my-location on the map is what leads the map to call activate on this LocationSource.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location))

        // 定位蓝点展现模式
        myLocationStyle.myLocationType(5)

        //设置圆圈边框颜色为透明
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))

        //设置自定义圆圈半径的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))

        //设置自定义圆圈半径的边框描线宽度
        myLocationStyle.strokeWidth(1f)

        // 最终使用的定位蓝点展现模式
        myLocationStyle.myLocationType(1)

        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle)

        //设置定位监听
        aMap.locationSource = this

        //缩放按钮
        aMap.uiSettings.isZoomControlsEnabled = false

        aMap.uiSettings.isMyLocationButtonEnabled = false //定位按钮
        // 显示定位蓝点
        aMap.isMyLocationEnabled = true

        // setCurTeamLocation uses the same zoom of 18, so the view keeps the same level when the
        // camera moves to a picked point.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
    }

    @NetworkListener(netType = NetType.AUTO)
    fun network(netType: NetType?) {
        // Any value other than NONE, including null, schedules the rebuild. The 300 ms delay runs
        // it on the decor view's handler rather than inside the callback.
        if (netType != NetType.NONE) {
            window.decorView.postDelayed({
                // Each rebuild destroys the previous mLocationClient and starts a new one, so
                // repeated reconnects leave only one reconnect client running.
                initAmap(this@MapLocationActivity)
                val mapView = findViewById<MapView?>(R.id.map)
                aMap = mapView!!.map
                setUpMap()
            }, 300)
        }
    }

    /**
     * 激活定位
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        // Later activate calls only replace the listener while mlocationClient is non-null; a new
        // client is started only after deactivate has cleared it.
        mListener = onLocationChangedListener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            // The run block only groups the setup. The option is created here and applied after
            // the block.
            run {
                mLocationOption = AMapLocationClientOption()
                //设置定位监听
                mlocationClient?.setLocationListener(this)

                //设置为高精度定位模式
                mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            }
            //设置定位参数
            mlocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mlocationClient?.startLocation()
        }
    }

    /**
     * 停止定位
     */
    override fun deactivate() {
        mListener = null
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null
    }

    /**
     * 定位成功后回调函数
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Stored even when errorCode is non-zero or no listener is attached. clickCurLocation
        // reads it later and uses it only when it holds a successful fix.
        this.aMapLocation = aMapLocation!!
        // With no listener attached, the fix is kept in aMapLocation but the labels, selectPoi and
        // the POI list stay as they were.
        if (mListener != null) {
            if (aMapLocation.errorCode == 0) {
                val lat = aMapLocation.latitude
                val lon = aMapLocation.longitude
                myLocation = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                selectPoi = LocationModel()
                selectPoi!!.longitude = aMapLocation.longitude
                selectPoi!!.latitude = aMapLocation.latitude
                selectPoi!!.address = aMapLocation.address
                // The label prefers aoiName and falls back to poiName when it is empty. For
                // example, aoiName "" with poiName "X" gives "X", and that value is also stored as
                // selectPoi.aoiName.
                val poiName =
                    (if (TextUtils.isEmpty(aMapLocation.aoiName)) aMapLocation.poiName else aMapLocation.aoiName)
                        .also { selectPoi!!.aoiName = it }
                findViewById<TextView?>(R.id.tv_current_title)?.text = poiName
                findViewById<TextView?>(R.id.tv_current_address)?.text = aMapLocation.address
                // An empty keyword, type and city with a 10000 m bound around the fix asks for up
                // to 20 nearby POIs. The results reach onPoiSearched and replace the list.
                val currentSource = PoiSearch.Query("", "", "")
                currentSource.pageSize = 20
                val poiSearch = PoiSearch(this, currentSource)
                val point = LatLonPoint(lat, lon)
                val bound = PoiSearch.SearchBound(point, 10000)
                poiSearch.bound = bound
                //设置回调数据的监听器
                poiSearch.setOnPoiSearchListener(this)
                poiSearch.searchPOIAsyn()
                // The map's location listener receives the fix after the nearby search is queued,
                // which moves the blue dot.
                mListener!!.onLocationChanged(aMapLocation)
            } else {
                val errText = "error," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                Log.e("AmapErr", errText)
            }
        }
        // The client is stopped after every callback, error or not. Because activate does not
        // restart a non-null client, it gives at most one fix until deactivate and activate run
        // again.
        mlocationClient?.stopLocation()
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }

    /**
     * POI搜索结果回调
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // When the result or its pois is null, the method returns early and the rows already on
        // screen stay.
        val poiItems = result?.pois ?: return
        setPoiSearched(poiItems)
    }

    /**
     * 初始化定位参数配置
     */
    private fun initAmap(context: Activity?) {
        // The old client is destroyed before it is replaced, so only one reconnect client is alive
        // at a time.
        if (::mLocationClient.isInitialized) {
            mLocationClient.onDestroy()
        }
        mLocationClient = AMapLocationClient(context)
        //设置定位回调监听
        run {
            // Fixes from this client go to MyAMapLocationListener, not to the activity's own
            // onLocationChanged.
            mLocationClient.setLocationListener(mLocationListener)
            mLocationOption = AMapLocationClientOption()
            //获取一次定位结果
            mLocationOption.isOnceLocation = true

            //获取最近3s内精度最高的一次定位结果
            mLocationOption.isOnceLocationLatest = true

            //设置是否返回地址信息
            mLocationOption.isNeedAddress = true

            //设置是否允许模拟位置
            mLocationOption.isMockEnable = true

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption)
        }
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //初始化定位参数
        try {
            //设置定位间隔,单位毫秒
            mLocationOption.interval = 5000.toLong()
        } catch (e: Throwable) {
            Logger.log("sgl", e.message)
        }
        //启动定位
        mLocationClient.startLocation()
    }

    /**
     * 回调监听
     */
    inner class MyAMapLocationListener : AMapLocationListener {
        /**
         * Only successful fixes are handled. A non-zero errorCode leaves every field and view
         * unchanged.
         */
        override fun onLocationChanged(aMapLocationNew: AMapLocation) {
            if (aMapLocationNew.errorCode == 0) {
                mListener?.onLocationChanged(aMapLocationNew)
                aMapLocation = aMapLocationNew
                val poiName =
                    (if (TextUtils.isEmpty(aMapLocationNew.aoiName)) aMapLocationNew.poiName else aMapLocationNew.aoiName)
                myLocation = LatLng(aMapLocationNew.latitude, aMapLocationNew.longitude)
                selectPoi = LocationModel()
                selectPoi!!.longitude = aMapLocationNew.longitude
                selectPoi!!.latitude = aMapLocationNew.latitude
                selectPoi!!.address = aMapLocationNew.address
                selectPoi!!.aoiName = poiName
                // selectPoi is always refreshed, but the labels change only when a name is
                // available, so a fix with no name keeps the previous text.
                if (!TextUtils.isEmpty(poiName)) {
                    findViewById<TextView?>(R.id.tv_current_title)?.text = poiName
                    findViewById<TextView?>(R.id.tv_current_address)?.text = aMapLocationNew.address
                }
                //移动标记
                setCurTeamLocation(myLocation)
                val query = PoiSearch.Query("", "", "")
                query.pageSize = 20
                val poiSearch = PoiSearch(this@MapLocationActivity, query)
                val bound =
                    PoiSearch.SearchBound(LatLonPoint(aMapLocationNew.latitude, aMapLocationNew.longitude), 10000)
                poiSearch.bound = bound
                poiSearch.setOnPoiSearchListener(this@MapLocationActivity)
                poiSearch.searchPOIAsyn()
                mListener?.onLocationChanged(aMapLocation)
            }
        }
    }

    /**
     * 显示搜索到的Poi列表
     */
    private fun setPoiSearched(poiItems: ArrayList<PoiItem>?) {
        // onPoiSearched's early return means this is only reached with a non-null list.
        poisList = poiItems!!
        val inflater = LayoutInflater.from(this)
        // The old rows are cleared first so the children of ll_list_box line up one-to-one with
        // the new poisList.
        if (findViewById<LinearLayout?>(R.id.ll_list_box)!!.childCount > 0) {
            findViewById<LinearLayout?>(R.id.ll_list_box)?.removeAllViews()
        }
        for (poi in poiItems) {
            // ll_item is located inside the inflated view and added to ll_list_box.
            // setOtherNoChecked and select later find cb_value inside each added child.
            val view = inflater.inflate(R.layout.item_map_address, null)
            val ll_item = view.findViewById<LinearLayout>(R.id.ll_item)
            val tv_title = ll_item.findViewById<TextView>(R.id.tv_title)
            val tv_desc = ll_item.findViewById<TextView>(R.id.tv_desc)
            val ll_address_item = ll_item.findViewById<LinearLayout>(R.id.ll_address_item)
            val cb_value = ll_item.findViewById<CheckBox>(R.id.cb_value)
            // Single choice is enforced by hand: every checkbox, including the current-location
            // one, is cleared, and then this row is checked and the marker moves to its point.
            ll_address_item.setOnClickListener {
                setOtherNoChecked()
                cb_value.isChecked = true
                val lat = LatLng(poi.latLonPoint.latitude, poi.latLonPoint.longitude)
                setCurTeamLocation(lat)
            }
            tv_title.text = poi.title
            tv_desc.text = poi.snippet
            findViewById<LinearLayout?>(R.id.ll_list_box)?.addView(ll_item)
        }
    }

    /**
     * This clears cb_current_do and cb_value in every row. Both row clicks and setCurrentSelect
     * call it before they check one box.
     */
    private fun setOtherNoChecked() {
        findViewById<CheckBox?>(R.id.cb_current_do)?.isChecked = false
        if (findViewById<LinearLayout?>(R.id.ll_list_box)!!.childCount > 0) {
            for (i in 0 until findViewById<LinearLayout?>(R.id.ll_list_box)!!.childCount) {
                findViewById<LinearLayout?>(R.id.ll_list_box)?.getChildAt(i)!!.findViewById<CheckBox>(R.id.cb_value).isChecked =
                    false
            }
        }
    }

    /**
     * 移动标记到指定位置
     */
    private fun setCurTeamLocation(lat: LatLng) {
        //动画移动到指定Lat 不能改变缩放
        val change = CameraUpdateFactory.changeLatLng(lat)
        //直接缩放到18级
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
        // The zoom is set first, so the animated pan that follows is not cut short by it.
        aMap.animateCamera(change)

        // Once myLocation is set by a location callback, when the target equals the
        // device's own position, the marker is removed and not moved.
        if (::myLocation.isInitialized && this.myLocation.latitude == lat.latitude) {
            // Example: if myLocation is (30.0, 120.0) and the target is (30.0, 120.0), any
            // existing marker is removed and the method returns. The blue dot already marks that
            // spot.
            if (this.myLocation.longitude == lat.longitude) {
                if (marker == null) {
                    return
                } else {
                    marker!!.remove()
                }
                return
            }
        }
        // A removed marker is not reused. After the own-position case above, the next pick
        // elsewhere falls through to create a new marker.
        if (marker != null && !marker!!.isRemoved) {
            marker!!.position = lat
            return
        }
        val markerOptions = MarkerOptions()
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map))
        markerOptions.position(lat)
        // The marker reference is kept so later picks move it instead of adding another one.
        marker = aMap.addMarker(markerOptions)
    }

    /**
     * 点击事件
     */
    private val viewClick: SingleClickListener = object : SingleClickListener() {
        // Each click looks up the views again with findViewById and compares them by reference to
        // find which one was tapped.
        override fun onSingleClick(v: View) {
            if (v == mEtSearch) { //跳转到搜索页面
                // Request code 38 is handled in onActivityResult, which applies the chosen address
                // and searches around it.
                SearchAddressActivity.launch(this@MapLocationActivity, 38)
            } else if (v == findViewById<RelativeLayout>(R.id.rl_current_location)) { //点击当前位置
                clickCurLocation()
            } else if (v == findViewById<LinearLayout>(R.id.ll_curent_addresss)) { //点击当前位置栏
                setCurrentSelect(selectPoi)
            } else if (v == findViewById<LinearLayout>(R.id.ll_btn_save)) { //发送
                clickSave()
            } else if (v == findViewById<ImageView>(R.id.img_map_nearby)) { //点击收起附近
                setNearbyShow()
            }
        }
    }

    /**
     * 保存
     */
    private fun clickSave() {
        // Without a connection, a snackbar is shown and nothing is returned to the caller.
        if (!NetworkUtils.isConnected(this)) {
            SnackBarUtils.showSnackBar(getString(R.string.error_net_hint))
            return
        }
        val cb = findViewById<CheckBox?>(R.id.cb_current_do)
        // A checked current-location box returns selectPoi. Otherwise the first checked nearby
        // row, read through select, is returned.
        if (cb!!.isChecked) {
            //当前位置被选择
            if (selectPoi == null) {
                SnackBarUtils.showSnackBar("未定位到地址,请稍后重试")
                return
            }
            val intent = Intent()
            intent.putExtra("data", selectPoi)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            val locationModel = select
            if (locationModel == null) {
                SnackBarUtils.showSnackBar("未定位到地址,请稍后重试")
                return
            }
            val intent = Intent()
            intent.putExtra("data", locationModel)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 获取选中的值
     */
    val select: LocationModel?
        get() {
            // This scans the rows in order and maps the first checked one to a new LocationModel
            // built from poisList at the same index. It returns null when the list is empty or
            // nothing is checked. For example, if row 3 of 20 is checked, it reads poisList[3].
            val model = LocationModel()
            if (findViewById<LinearLayout?>(R.id.ll_list_box)!!.childCount > 0) {
                for (i in 0 until findViewById<LinearLayout?>(R.id.ll_list_box)!!.childCount) {
                    val cb = findViewById<LinearLayout?>(R.id.ll_list_box)!!
                        .getChildAt(i)!!.findViewById<CheckBox?>(R.id.cb_value)
                    if (cb!!.isChecked) {
                        // This depends on setPoiSearched having built exactly one row per poisList
                        // entry, in the same order.
                        val poi = poisList[i]
                        model.aoiName = poi.title
                        model.address = poi.snippet
                        model.latitude = poi.latLonPoint.latitude
                        model.longitude = poi.latLonPoint.longitude
                        return model
                    }
                }
            }
            return null
        }

    /**
     * 选中当前位置项
     */
    private fun setCurrentSelect(selectPoi: LocationModel?) {
        // Nothing is moved when selectPoi is null, because no fix or search result has arrived
        // yet, but the box is still checked.
        setOtherNoChecked()
        findViewById<CheckBox?>(R.id.cb_current_do)?.isChecked = true
        if (selectPoi != null) {
            val lat = LatLng(selectPoi.latitude, selectPoi.longitude)
            setCurTeamLocation(lat)
        }
    }

    /**
     * 点击当前位置
     */
    private fun clickCurLocation() {
        // The checks run in order: network, permission request, location service, then a usable
        // fix. Each failure stops before the map is touched.
        if (!NetworkUtils.isConnected(this)) {
            SnackBarUtils.showSnackBar(getString(R.string.error_net_hint))
            return
        }
        //判断GPS 是否开启
        PermissionUtils.getInstance().checkAndRequest(this)
        //先检查权限
        if (!PermissionUtils.getInstance().isLocationEnabled(this)) {
            // This is the only place the settings dialog is shown.
            if (!dialog.isShowing) {
                dialog.show()
            }
            return
        }
        //移动当前位置
        if (!::aMapLocation.isInitialized || aMapLocation.errorCode != 0) return
        // Passing the stored fix to the map's listener moves the blue dot back to the device
        // position.
        mListener?.onLocationChanged(aMapLocation)
        val poiName =
            if (TextUtils.isEmpty(aMapLocation.aoiName)) aMapLocation.poiName else aMapLocation.aoiName
        myLocation = LatLng(aMapLocation.latitude, aMapLocation.longitude)
        selectPoi = LocationModel()
        selectPoi!!.longitude = aMapLocation.longitude
        selectPoi!!.latitude = aMapLocation.latitude
        selectPoi!!.address = aMapLocation.address
        selectPoi!!.aoiName = poiName
        //移动标记
        findViewById<TextView?>(R.id.tv_current_title)?.text = poiName
        findViewById<TextView?>(R.id.tv_current_address)?.text = aMapLocation.address
        // The target equals the myLocation just assigned, so the marker is removed and the camera
        // centers on the device.
        setCurTeamLocation(myLocation)
    }

    /**
     * 设置附近的开启和关闭
     */
    private fun setNearbyShow() {
        // The arrow drawable follows the new state: up while the nearby list is visible, down
        // while it is hidden.
        isShowNearby = !isShowNearby
        if (findViewById<LinearLayout?>(R.id.ll_nearby) != null) {
            findViewById<LinearLayout?>(R.id.ll_nearby)?.visibleOrGone(isShowNearby)
        }
        if (findViewById<ImageView?>(R.id.img_map_nearby) != null) {
            findViewById<ImageView?>(R.id.img_map_nearby)?.setBackgroundResource(
                if (isShowNearby) R.drawable.map_bar_arrow_up else R.drawable.map_bar_arrow_down
            )
        }
    }

    /**
     * The MapView has to receive the activity lifecycle calls. This and the overrides below
     * forward onCreate, onResume, onPause, onSaveInstanceState and onDestroy to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mapView = findViewById<MapView?>(R.id.map)
        mapView?.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                38 -> if (data != null) {
                    // The search screen has to return a LocationModel under "data"; the cast
                    // throws if the extra is missing or of another type.
                    val model = data.getSerializableExtra("data") as LocationModel
                    selectPoi = model
                    findViewById<TextView?>(R.id.tv_current_title)?.text = selectPoi!!.aoiName
                    findViewById<TextView?>(R.id.tv_current_address)?.text = selectPoi!!.address
                    // The picked address becomes the current-location entry and is checked. The
                    // nearby search that follows rebuilds the list around that point instead of
                    // the device.
                    setCurrentSelect(selectPoi)
                    val currentSource = PoiSearch.Query("", "", "")
                    currentSource.pageSize = 20
                    val poiSearch = PoiSearch(this, currentSource)
                    val point = LatLonPoint(model.latitude, model.longitude)
                    val bound = PoiSearch.SearchBound(point, 10000)
                    poiSearch.bound = bound
                    //设置回调数据的监听器
                    poiSearch.setOnPoiSearchListener(this)
                    poiSearch.searchPOIAsyn()
                }
            }
        } else if (requestCode == 1315) {
            if (PermissionUtils.getInstance()
                    .isLocationEnabled(this)
            ) { //服务顺利开启
                // This enables my-location on the map again once the service is on, which again
                // leads the map to call activate.
                aMap.isMyLocationEnabled = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val mapView = findViewById<MapView?>(R.id.map)
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        val mapView = findViewById<MapView?>(R.id.map)
        mapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = findViewById<MapView?>(R.id.map)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The reconnect client is destroyed before the MapView, and both are released before
        // super.onDestroy runs.
        if (::mLocationClient.isInitialized) {
            mLocationClient.onDestroy()
        }
        val mapView = findViewById<MapView?>(R.id.map)
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun showToolbar(): Boolean {
        return false
    }
}
