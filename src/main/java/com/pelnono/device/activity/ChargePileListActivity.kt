/*
 * Shows charging piles near a location. On start it asks for the location permission, makes sure
 * GPS is on and listens for location updates; a fix is reverse-geocoded into the select label and
 * sent to DeviceViewModel as a ChargeNearParams query. Tapping the choose-all text opens
 * MapLocationActivity, and a LocationModel returned through onActivityResult replaces the label
 * and reruns the query. The chargePileNums LiveData feeds each result list into the base list
 * through setLoadDataResultFn, and the location listener is stopped in onDestroy.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View

import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.intentThirdMap
import com.pelnono.base.extensions.isGpsOpen
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.Permission
import com.pelnono.device.R
import com.pelnono.device.adapter.ChargePileAdapter
import com.pelnono.device.model.entity.ChargePileNumEntity
import com.pelnono.device.model.param.ChargeNearParams
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.location.model.LocationModel
import com.pelnono.location.ui.MapLocationActivity
import com.pelnono.location.util.LocationUtils

class ChargePileListActivity : BaseRlvListActivity<ChargePileNumEntity, DeviceViewModel>() {

    private var title: String? = null

    /**
     * Set by the first onLocationChanged call, so later updates neither requery nor relabel;
     * getLastKnownLocation neither checks nor sets it, so the last known fix always triggers one
     * query of its own.
     */
    private var hasLocatedOnce = false //表示是否首次定位，以避免多次定位

    override fun getAdapter(): ChargePileAdapter = ChargePileAdapter()

    override fun bindEventListener() {
        super.bindEventListener()
        // The toolbar's right item, the single icon entry added in initToolbar, opens
        // CodeChargeRecordActivity with a null title; the click arguments are not looked at.
        toolbar?.setItemClickListener { _, _, _ ->
            CodeChargeRecordActivity.startActivity(this, null)
        }
    }

    override fun isShowSelectTip(): Boolean = true

    /**
     * The choose-all text, labelled location_text in initView, opens the map picker whose result
     * comes back through onActivityResult.
     */
    override fun clickChooseAllFn(chooseText: String) {
        MapLocationActivity.startActivityForResult(this)
    }

    override fun isShowAllChoose(): Boolean = true

    override fun getIntentData() {
        super.getIntentData()
        // The title stays null if the caller passed none, and setHeadTitle then receives null.
        title = intent.getStringExtra("extra_title")
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setRightList(
            arrayListOf(
                HeadEntity(
                    getString(R.string.iconfont_operate_log)
                )
            )
        )
    }

    override fun initValue() {
        super.initValue()
        // The second tip line is shown only for a non-empty list and is not hidden again by a
        // later empty one; the list is handed to the base class either way.
        viewModel.chargePileNums.observe(this) {
            if (it.isNotEmpty()) {
                setSecondTipVisible(true)
                setSecondTipText(getString(R.string.nearby_charge_pile_text))
            }
            setLoadDataResultFn(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
        setChooseAllText(getString(R.string.location_text))
        // The label reads being_location_text until a resolved address or the error_city_choice
        // text replaces it.
        setSelectLabelText(getString(R.string.being_location_text))
        mRlvView.addItemDecoration(
            CommonRlvDecoration(
                resources.getDimension(R.dimen.dp_8).toInt()
            )
        )
        setSelectLabelTextColor(
            getAttrColor(
                R.styleable.app_color_attrs_subTextColor
            )
        )
        findViewById<View>(R.id.v_second_tip_line)?.visible()
        // Three outcomes: permission granted with GPS on starts listening; granted with GPS off
        // asks openGps, whose callback shows the error text; permission refused shows the error
        // text at once.
        checkPermission({
            if (isGpsOpen()) {
                startLocationListening()
            } else {
                LocationUtils.instance.openGps(this) {
                    setSelectLabelText(getString(R.string.error_city_choice))
                }
            }
        }, {
            setSelectLabelText(getString(R.string.error_city_choice))
        }, Permission.LOCATION)
    }

    private fun startLocationListening() {
        // Registers a listener with the values 5000L and 10f; the last known location updates the
        // label and query straight away, while live updates do so only for the first fix.
        LocationUtils.instance.startLocation(this,
            5000L,
            10f,
            object : LocationUtils.OnLocationChangeListener {
                override fun getLastKnownLocation(location: Location?) {
                    updateLocationLabel(location)
                }

                override fun onLocationChanged(location: Location?) {
                    if (!hasLocatedOnce) {
                        hasLocatedOnce = true
                        updateLocationLabel(location)
                    }
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }
            })
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK with request code 10721 carries a picked LocationModel. Request code 1 is
        // handled whatever the result code: GPS is checked again and listening starts, or the
        // error text is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 10721) {
            handleChooseResult(data)
        } else if (requestCode == 1) {
            if (
                isGpsOpen()
            ) {
                startLocationListening()
            } else {
                setSelectLabelText(getString(R.string.error_city_choice))
            }
        }
    }

    protected override fun onDestroy() {
        // Stops the listener registered in startLocationListening before the activity is torn
        // down.
        LocationUtils.instance.stopLocation()
        super.onDestroy()
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        // Opens an external map app at the clicked pile's address; a null la or lo is passed as
        // 0.0.
        intentThirdMap(
            this,
            mClickItemBody.address,
            mClickItemBody.la ?: 0.0,
            mClickItemBody.lo ?: 0.0,
            false
        )
    }

    private fun handleChooseResult(data: Intent?) {
        // The label joins province, city, district, address and aoiName with no separator, and the
        // query uses the picked latitude and longitude.
        val item = data?.getSerializableExtra("extra_data_model") as LocationModel
        setSelectLabelText("${item.province}${item.city}${item.district}${item.address}${item.aoiName}")
        viewModel.getChargeNumList(ChargeNearParams(item.latitude, item.longitude))
    }

    private fun updateLocationLabel(mCurLocation: Location?) {
        if (mCurLocation != null) {
            // The query is sent even if getAddress returns null; in that case the apply block is
            // skipped and the label keeps its previous text.
            val cityAddress = LocationUtils.instance.getAddress(
                mCurLocation.latitude,
                mCurLocation.longitude
            )
            viewModel.getChargeNumList(
                ChargeNearParams(
                    mCurLocation.latitude,
                    mCurLocation.longitude
                )
            )
            cityAddress?.apply {
                // The address parts are joined with no separator, and a part that is null is left
                // out.
                val result =
                    "${adminArea.orEmpty()}${locality.orEmpty()}${subLocality.orEmpty()}${if (thoroughfare == null) "" else thoroughfare}${
                        if (featureName == null) "" else featureName
                    }"
                setSelectLabelText(result)
            }
        }

    }

    companion object {
        fun startActivity(mContext: Context, mTitle: String?) {
            mContext.startActivity(Intent(mContext, ChargePileListActivity::class.java).apply {
                putExtra("extra_title", mTitle)
            })
        }
    }
}
