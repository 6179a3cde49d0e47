/*
 * Lets the user pick devices from a list passed in through the intent, with search, select-all and
 * a done button, and returns the chosen device ids. startActivityForResult packs the title, the
 * device list and the already selected ids. getIntentData reads them back, and initValue marks
 * matching devices and loads the list into the base list screen. selectedDeviceIds is the shared
 * state: item clicks and select-all change it together with each item's isPick. Every change
 * refreshes the count label and the select-all text.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.BindDeviceAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

class BindDeviceActivity : BaseRlvListActivity<DeviceEntity, DeviceViewModel>() {
    companion object {
        const val REQUEST_CODE = 21018

        fun startActivityForResult(
            activity: Activity,
            mShowTitle: String?,
            mDevices: ArrayList<DeviceEntity>,
            mBindDeviceIs: ArrayList<String?>
        ) {
            val intent = Intent(activity, BindDeviceActivity::class.java)
            intent.putExtra("extra_title", mShowTitle)
            intent.putExtra("extra_data_list", mDevices)
            intent.putExtra("data", mBindDeviceIs)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private var deviceList: ArrayList<DeviceEntity> = arrayListOf()
    private var selectedDeviceIds: ArrayList<String?> = arrayListOf()

    override fun getAdapter(): BindDeviceAdapter {
        return BindDeviceAdapter()
    }

    /**
     * Search is a case-sensitive substring match on the name. Items without a name never match.
     */
    override fun filterCondition(item: DeviceEntity, searchText: String): Boolean {
        return if (item.name != null) {
            item.name?.contains(searchText) == true
        } else false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Both casts expect the extras to be present with these types. A missing extra makes the
        // cast throw.
        deviceList = intent.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
        selectedDeviceIds = intent.getSerializableExtra("data") as ArrayList<String?>
    }

    override fun initValue() {
        super.initValue()
        // With no preselected ids, each device keeps the isPick it arrived with. Otherwise a
        // device is picked exactly when its non-null id is in the list.
        if (selectedDeviceIds.isNotEmpty()) {
            for (device in deviceList) {
                device.isPick = device.deviceId != null && selectedDeviceIds.contains(device.deviceId)
            }
        }
        setLoadDataResultFn(deviceList)
        setSelectLabelText(buildSelectedText())
        updateChooseAllText()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener { finishWithResult() }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun isShowSelectTip(): Boolean {
        return true
    }

    override fun isUseFindFunc(): Boolean {
        return true
    }

    private fun finishWithResult() {
        // The result reuses the starting intent, so "extra_data_list", which held the devices, now
        // holds the selected id list. The other extras stay in the intent.
        intent.putExtra("extra_data_list", selectedDeviceIds)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    override fun onClickItemFn(item: DeviceEntity) {
        // The toggle and the id list change together. A device with a null deviceId adds a null
        // entry.
        item.isPick = !item.isPick
        if (item.isPick) {
            selectedDeviceIds.add(item.deviceId)
        } else {
            selectedDeviceIds.remove(item.deviceId)
        }
        mAdapter.updateItem(item)
        setSelectLabelText(buildSelectedText())
        updateChooseAllText()
    }

    override fun clickChooseAllFn(chooseText: String) {
        // The clicked label is compared with the select-all string. If it reads select-all, every
        // item is picked; otherwise every item is cleared.
        setAllItemsPicked(getString(R.string.all_select) == chooseText)
    }

    private fun buildSelectedText(): String {
        return getString(R.string.show_selcet_device_foramt_text, selectedDeviceIds.size)
    }

    private fun setAllItemsPicked(isChooseAll: Boolean) {
        // Clearing first keeps ids from being added twice when select-all is pressed again.
        selectedDeviceIds.clear()
        for (item in mDataList) {
            item.isPick = isChooseAll
            if (isChooseAll) {
                selectedDeviceIds.add(item.deviceId)
            }
        }
        mAdapter.notifyDataSetChanged()
        setSelectLabelText(buildSelectedText())
        updateChooseAllText()
    }

    private fun updateChooseAllText() {
        val isAllChoose =
            selectedDeviceIds.isNotEmpty() && selectedDeviceIds.size == mDataList.size
        setChooseAllText(getString(if (isAllChoose) R.string.all_select_cancel else R.string.all_select))
    }
}
