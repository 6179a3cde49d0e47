/*
 * Lets the user pick charge ports for the device whose code arrives in extra_deputy_id, then hands
 * the picked ports to EditChargePileBindPortActivity for binding. getData asks the view model for
 * ports, and SearchChargePortEvent on the EventBus can add more at any time. selectedPorts follows
 * the isPick flag of adapter items and drives both the "已选" count and the select-all label. A
 * successful bind passes the editor's Intent back to the caller and sets isBound, which stops
 * onDestroy from making its closing getChargeCanLinkPort call.
 */
package com.pelnono.device.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.ChargePileBindPortAdapter
import com.pelnono.device.event.SearchChargePortEvent
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import org.greenrobot.eventbus.ThreadMode

/**
 * @Desc: 绑定充电口
 */
class ChargePileBindPortActivity : BaseRlvListActivity<ChargePortEntity, DeviceViewModel>() {

    companion object {
        /**
         * Callers match their onActivityResult against this code.
         */
        const val REQUEST_CODE = 30202
        fun startActivityForResult(mActivity: Activity, mDeviceCode: String?) {
            val intent = Intent(mActivity, ChargePileBindPortActivity::class.java)
            intent.putExtra("extra_deputy_id",mDeviceCode)
            mActivity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Holds the same objects as the adapter list; every change to it is followed by a refresh of
     * the count label and the select-all text.
     */
    private var selectedPorts: ArrayList<ChargePortEntity> = arrayListOf()
    private var deviceCode: String? = null
    private var isBound = false

    override fun isShowSelectLine(): Boolean = true
    override fun isShowSelectTip(): Boolean = true
    override fun isShowAllChoose() = true

    override fun getAdapter(): ChargePileBindPortAdapter {
        return ChargePileBindPortAdapter()
    }

    override fun onClickItemFn(item: ChargePortEntity) {
        // Flips the flag and keeps selectedPorts in step, e.g. tapping an unpicked port with 2
        // selected gives 3 and redraws only that row.
        item.isPick = !item.isPick
        if (item.isPick) {
            selectedPorts.add(item)
        } else {
            selectedPorts.remove(item)
        }
        mAdapter.updateItem(item)
        setSelectLabelText("已选:${selectedPorts.size}")
        updateChooseAllText()
    }

    override fun getIntentData() {
        super.getIntentData()
        deviceCode = intent.getStringExtra("extra_deputy_id")
    }

    override fun getData() {
        super.getData()
        viewModel.getChargeCanLinkPort(deviceCode,0)
    }

    override fun onDestroy() {
        if (!isBound) {
            // Runs before super.onDestroy, and only when the screen closes without a successful
            // bind; it passes 1 and false instead of the 0 used in getData.
            viewModel.getChargeCanLinkPort(deviceCode,1,false)
        }
        super.onDestroy()
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText("绑定设备",true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setSelectLabelText("已选:${selectedPorts.size}")
        setHeadTitle("绑定充电口")
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun clickChooseAllFn(chooseText: String) {
        // With no ports there is nothing to toggle, so the label stays as it is.
        if (mAdapter.list.isEmpty()) return
        // The label decides the action: while it shows the select-all text every port is picked,
        // otherwise all picks are cleared.
        selectAllPorts(chooseText == getString(R.string.all_select))
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        // Requests the location of the clicked port from its own deviceCode and code.
        viewModel.getChargePortLocation(mClickItemBody.deviceCode,mClickItemBody.code)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun event(searchChargePortEvent: SearchChargePortEvent) {
        // This local selectedPorts holds the searched codes and shadows the field of the same
        // name.
        val selectedPorts = searchChargePortEvent.codes
        val filterPorts = arrayListOf<String?>()
        for (it in selectedPorts) {
            // A code already shown in the list is skipped, so repeating a search does not
            // duplicate rows.
            val isExist = mAdapter.list.any { chargePortEntity -> chargePortEntity.code == it }
            if (!isExist) {
                filterPorts.add(it)
            }
        }
        if (filterPorts.isNotEmpty()) {
            val list = arrayListOf<ChargePortEntity>()
            for (portCode in filterPorts) {
                val res =
                    ChargePortEntity().apply {
                        this.deviceCode = this@ChargePileBindPortActivity.deviceCode
                        this.code = portCode
                    }
                list.add(res)
            }
            mAdapter.addData(list)
            setEmptyView(mEmptyView, false)
            // Added ports are unpicked, so a full selection stops being full, e.g. 2 of 2 picked
            // plus 1 new gives 2 of 3 and the label goes back to select-all.
            updateChooseAllText()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            openEditPorts()
        }
    }

    private fun openEditPorts() {
        // With nothing picked the button does nothing.
        if (selectedPorts.isEmpty()) return
        //编辑充电口
        EditChargePileBindPortActivity.startActivityForResult(this,selectedPorts)
    }


    private fun selectAllPorts(isChooseAll: Boolean) {
        // Clearing first means that selecting all twice does not add any port twice.
        selectedPorts.clear()
        mAdapter.list.forEach { port ->
            port.isPick = isChooseAll
            if (isChooseAll) {
                selectedPorts.add(port)
            }
        }
        mAdapter.notifyDataSetChanged()
        setSelectLabelText("已选:${selectedPorts.size}")
        updateChooseAllText()
    }

    private fun updateChooseAllText() {
        // An empty list never counts as fully selected, so with 0 ports the label offers
        // select-all.
        val hasAll = selectedPorts.isNotEmpty() && selectedPorts.size == mAdapter.list.size
        setChooseAllText(getString(if (hasAll) R.string.all_select_cancel else R.string.all_select))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK)return
        when (requestCode) {
            30209 -> { //绑定充电口成功
                isBound = true
                setResult(RESULT_OK,data)
                // The editor's result Intent is passed on unchanged before this screen is removed.
                AppManager.instance().removeActivity(this)
            }
            else -> {}
        }
    }


}
