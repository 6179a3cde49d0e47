/*
 * Lets the caller pick devices for a scope type and menu types, in single or multiple mode, and
 * returns them with RESULT_OK. The two startActivityForResult overloads set isChooseFn plus either
 * a preselected id or a list of ids; getIntentData reads these and getData loads devices by
 * scopeType and menuTypeList. In single mode chosenDeviceId and the adapter's selectedId track one
 * device; in multiple mode each item's isPick flag and selectedList change together and are
 * restored when the list loads. clickSureFn checks the choice and packs the result.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.adapter.ChooseDeviceForChargeCardAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

class ChooseDeviceForTypeActivity :
    BaseRlvListActivity<DeviceEntity, DeviceViewModel>() {

    /**
     * Stays 1 when the launching intent carries no scopeType extra.
     */
    private var scopeType: Int = 1

    private var menuTypeList: ArrayList<Int> = arrayListOf()

    //若设备选中的是单个
    private var chosenDeviceId: String? = null

    //若设备位置可以选择多个设备
    private var selectedList: ArrayList<String?> = arrayListOf()

    /**
     * False unless isChooseFn is true; it decides whether chosenDeviceId or selectedList drives
     * selection and the result.
     */
    private var isSingleChoose = false

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun getAdapter(): ChooseDeviceForChargeCardAdapter = ChooseDeviceForChargeCardAdapter()

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    private fun clickSureFn() {
        val mIntent = Intent()
        if (isSingleChoose) {
            // In single mode a null or empty id shows a warning and keeps the screen open;
            // otherwise the matching loaded entity goes under extra_data_model, or a blank
            // DeviceEntity if the id is not in the loaded list.
            if (chosenDeviceId.isNullOrEmpty()) {
                ToastUtils.warn(R.string.please_choose_device_text)
                return
            }
            val mData = mAdapter.list.find { it.id == chosenDeviceId } ?: DeviceEntity()
            mIntent.putExtra("extra_data_model", mData)
        } else {
            if (selectedList.isEmpty()) {
                ToastUtils.warn(R.string.please_choose_device_text)
                return
            }
            // In multiple mode the result is every loaded item whose isPick is true, under
            // extra_data_list, the same key that carried the incoming id strings.
            val mData = mAdapter.list.filter { it.isPick } as ArrayList<DeviceEntity>
            mIntent.putExtra("extra_data_list", mData)
        }
        this.setResult(Activity.RESULT_OK, mIntent)
        // After the result is set, the activity is removed through AppManager.
        AppManager.instance().removeActivity(this)
    }

    override fun getIntentData() {
        super.getIntentData()
        scopeType = intent.getIntExtra("scopeType", scopeType)
        menuTypeList =
            intent.getSerializableExtra("menuType") as ArrayList<Int>
        isSingleChoose = intent.getBooleanExtra("isChooseFn", isSingleChoose)
        if (intent.hasExtra("extra_choose_data")) {
            chosenDeviceId = intent.getStringExtra("extra_choose_data")
        }
        if (intent.hasExtra("extra_data_list")) {
            selectedList = intent.getSerializableExtra("extra_data_list") as ArrayList<String?>
        }
        (mAdapter as ChooseDeviceForChargeCardAdapter).selectedId = chosenDeviceId
    }

    override fun initValue() {
        super.initValue()
        viewModel.deviceList.observe(this) { onListLoaded(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_device_text)
    }

    override fun getData() {
        super.getData()
        viewModel.getDeviceListByType(scopeType, menuTypeList)
    }

    override fun onClickItemFn(item: DeviceEntity) {
        if (isSingleChoose) {
            // notifyDataSetChanged redraws every row, so both the old and the newly selected
            // device are refreshed.
            chosenDeviceId = item.id
            (mAdapter as ChooseDeviceForChargeCardAdapter).apply {
                this.selectedId = item.id
                this.notifyDataSetChanged()
            }

        } else {
            // Flag and list stay in step: tapping an unpicked item with id "a" sets isPick and
            // adds "a"; tapping it again clears the flag and removes "a".
            item.isPick = !item.isPick
            if (item.isPick) {
                selectedList.add(item.id)
            } else {
                selectedList.remove(item.id)
            }
            mAdapter.updateItem(item)
        }
    }

    private fun onListLoaded(it: ArrayList<DeviceEntity>) {
        // Picks are restored from ids only when selectedList has entries; the bottom bar with the
        // confirm button is hidden when the loaded list is empty.
        if (selectedList.isNotEmpty()) {
            it.forEach { item ->
                item.isPick = selectedList.contains(item.id)
            }
        }
        bottomToolBar?.visibleOrGone(it.isNotEmpty())
        setLoadDataResultFn(it)
    }

    companion object {
        /**
         * Both launchers use 30919, so the caller matches results on this constant.
         */
        const val REQUEST_CODE = 30919

        fun startActivityForResult(
            activity: Activity,
            type: Int,
            mTypeParentList: ArrayList<Int>,
            mSelectList: ArrayList<String>
        ) {
            // Multiple-choice launcher: passes the already selected ids and isChooseFn false.
            activity.startActivityForResult(Intent(
                activity,
                ChooseDeviceForTypeActivity::class.java
            ).apply {
                putExtra("scopeType", type)
                putExtra("menuType", mTypeParentList)
                putExtra("extra_data_list", mSelectList)
                putExtra("isChooseFn", false)
            }, REQUEST_CODE)
        }

        fun startActivityForResult(
            activity: Activity,
            type: Int,
            mTypeParentList: ArrayList<Int>,
            mPickDeviceId: String?
        ) {
            // Single-choice launcher: a null mPickDeviceId means nothing is preselected.
            activity.startActivityForResult(Intent(
                activity,
                ChooseDeviceForTypeActivity::class.java
            ).apply {
                putExtra("scopeType", type)
                putExtra("menuType", mTypeParentList)
                putExtra("extra_choose_data", mPickDeviceId)
                putExtra("isChooseFn", true)
            }, REQUEST_CODE)
        }
    }

}
