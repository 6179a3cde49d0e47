/*
 * Screen for adding or editing a saved address, shown next to a map marker. `start` puts an
 * "isadd" flag and an optional `LocationTable` into the intent, and `getIntentData` reads them
 * back. `initView` then fills the point, area and contact fields from that record, picks the title
 * and sets up the map. Saving checks the phone number and that a point or area is present, copies
 * the typed name, mobile and detail into the same record, and passes it to
 * `LocationViewModel.saveLocation`. When `savedId` emits, the record is inserted through
 * `LocationDb` on a background thread and returned to the caller with `RESULT_OK`. The map view's
 * lifecycle is forwarded from the activity's own callbacks.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.yh.app_core.log.Logger
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.location.R
import com.pelnono.location.databinding.ActivityEditAddressBinding
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.viewmodel.LocationViewModel
import com.pelnono.user.db.LocationDb
import kotlin.concurrent.thread

class EditAddressActivity : BaseBindActivity<ActivityEditAddressBinding>() {
    private lateinit var viewModel: LocationViewModel
    private var pointMarker: Marker? = null
    var aMap: AMap? = null
    /**
     * Record being edited: it arrives under "data", is changed in place by `saveAddress`, and is
     * then inserted and sent back as the result. When it is null, `initView` shows the error text
     * instead of the current-address block.
     */
    private var intentAddressModel: LocationTable? = null
    /**
     * Read from "isadd" with a default of false; true selects the "add" title and false the
     * "modify" title.
     */
    private var isAdd = false

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_address
    }

    override fun getIntentData() {
        super.getIntentData()
        intent.getSerializableExtra("data")?.let {
            intentAddressModel = it as LocationTable
        }
        isAdd = intent.getBooleanExtra("isadd", false)
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
        viewModel.savedId.observe(this, LocationSavedObserver(this))
    }

    /**
     * Any emission from `savedId` triggers the insert and the finish, including null; the emitted
     * id itself is never read.
     */
    private class LocationSavedObserver(private val activity: EditAddressActivity) : Observer<Long?> {
        override fun onChanged(result: Long?) {
            // The insert runs on a new thread while `setResult` and `finish` run immediately on
            // the calling thread, so the activity can close before the row is written.
            thread {
                val instance =
                    LocationDb.instance().locationDao()
                instance.insert(activity.intentAddressModel!!)
            }
            val intent = activity.intent
            // Returns the edited record under "data" on the launching intent, so the caller also
            // gets the original "isadd" extra back.
            intent.putExtra("data", activity.intentAddressModel)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("onActivityResult")

    }

    fun initMap() {
        // Everything else here reaches the map through `aMap?`, so camera and marker changes do
        // nothing until this assignment has run.
        aMap = b.map.map
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(18f))
    }

    override fun initView() {
        super.initView()
        // Shows the current-address block when a record was passed and the error text otherwise;
        // the two views are toggled opposite each other.
        setPointCurAddress(intentAddressModel != null)

        if (isAdd) {
            setHeadTitle(getString(R.string.add_address_title))
        } else {
            setHeadTitle(getString(R.string.modify_address_title))
        }
        // Passing false fills the contact fields as well; with true only the point and area labels
        // would be refreshed.
        fillAddressFields(false)
        initMap()
    }

    /**
     * 设置地址信息
     */
    private fun fillAddressFields(checkRepeatRemark: Boolean) {
        // Point and area are always copied from the record; name, mobile and detail are copied
        // only when `checkRepeatRemark` is false, so a refresh with true keeps whatever the user
        // typed.
        intentAddressModel?.let { it ->
            b.tvEditAddressPointName.setText(it.point)
            b.tvEditAddressPointArea.setText(it.fullArea)
            if (!checkRepeatRemark) {
                b.etMobileName.setText(Editable.Factory.getInstance().newEditable(it.name))
                b.etMobileNum.setText(Editable.Factory.getInstance().newEditable(it.mobile))
                b.etAddressDetail.setText(Editable.Factory.getInstance().newEditable(it.detail))
            }
        }
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            // Only the save button does work; a tap on the address container is just logged.
            when (view?.id) {
                R.id.tv_edit_address_save -> saveAddress()
                R.id.ll_address_container -> Logger.log("ll_address_container")
            }
        }
    }

    override fun bindEventListener() {
        setViews(clickListener, b.llAddressContainer, b.tvEditAddressSave)
    }

    private fun saveAddress() {
        val mobile = b.etMobileNum.text.toString()
        // An empty mobile is accepted; a non-empty one must pass `isPhoneNum`.
        if (!TextUtils.isEmpty(mobile) && !mobile.isPhoneNum()) {
            SnackBarUtils.instance.showSnackBarRes3(R.string.error_phone_number_hint)
            return
        }
        // Blocks only when both labels are empty; either the point name or the area alone is
        // enough.
        if (TextUtils.isEmpty(b.tvEditAddressPointName.text) && TextUtils.isEmpty(b.tvEditAddressPointArea.text)) {
            SnackBarUtils.instance.showSnackBar4(getString(R.string.fill_in_the_area))
            return
        }

        // The same object passed in the intent is mutated, so these edits are what gets inserted
        // and returned once `savedId` fires.
        intentAddressModel?.let {
            it.name = b.etMobileName.text.toString()
            it.mobile = b.etMobileNum.text.toString()
            it.detail = b.etAddressDetail.text.toString()
        }
        // Nothing finishes here; the result comes back asynchronously through the `savedId`
        // observer set up in `getData`.
        viewModel.saveLocation(intentAddressModel!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forwards the saved bundle so the map view can restore its state before the later
        // `onResume`/`onPause` forwarding.
        b.map.onCreate(savedInstanceState)
        // Centres the map and marker on the passed record; with no record this returns
        // immediately.
        setCurTeamLocation(intentAddressModel)
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        b.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        b.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        b.map.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        b.map.onDestroy()
        super.onDestroy()
    }

    fun setCurTeamLocation(bean: LocationTable?) {
        if (bean == null) {
            return
        }
        val ll = LatLng(bean.latitude, bean.longitude)

        if (b.map != null) {
            val cameraUpdate = CameraUpdateFactory.changeLatLng(ll)
            // Pans to the point, then forces zoom 18 immediately, matching the zoom set in
            // `initMap`.
            aMap?.animateCamera(cameraUpdate)
            aMap?.moveCamera(CameraUpdateFactory.zoomTo(18f))
            // Reuses the existing marker unless it has been removed; otherwise adds a new
            // `icon_map` marker. When `aMap` is null, `pointMarker` stays null.
            if (pointMarker != null && !pointMarker!!.isRemoved) {
                pointMarker?.setPosition(ll)
            } else {
                val icon = MarkerOptions()
                icon.icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_map)
                )
                icon.position(ll)
                pointMarker = aMap?.addMarker(icon)
            }
        }
    }

    /**
     * 示当前点地址
     */
    fun setPointCurAddress(success: Boolean) {
        b.llCurAddressContainer.visibleOrGone(success)
        b.tvEditCurAddressError.visibleOrGone(!success)
    }

    companion object {
        const val DATA = "data"
        const val ISADD = "isadd"
        const val ADDREQUESTCODE = 9909
        const val EDITREQUESTCODE = 9910
        /**
         * Callers choose the request code; `ADDREQUESTCODE` and `EDITREQUESTCODE` are the two
         * defined here.
         */
        fun start(
            activity: Activity,
            isAdd: Boolean,
            locationTable: LocationTable?,
            requestCode: Int
        ) {
            val intent = Intent(activity, EditAddressActivity::class.java)
            intent.putExtra(ISADD, isAdd)
            // `locationTable` may be null; `getIntentData` then leaves `intentAddressModel` null.
            intent.putExtra(DATA, locationTable)
            activity.startActivityForResult(intent, requestCode)
        }

    }
}
