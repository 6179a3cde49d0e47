/*
 * Provides a multi-select screen for the devices of a scene, with the device list supplied by the
 * caller rather than loaded. getIntentData reads the list, device type, previously picked
 * entities, title and return mode, and initView shows the list and the picked count. Taps and
 * select-all keep each entity's isPick, ycDeviceBean and both labels in step. Confirming either
 * returns straight away or opens a next-step screen chosen by DeviceUtil's count, and when that
 * screen returns OK this one forwards its data plus the picks and closes. System back and the
 * title back button return RESULT_CANCELED with the picked ids and an all-chosen flag.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.ChooseSceneDeviceAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel

import java.util.ArrayList

class ChooseSceneDeviceActivity: BaseRlvListActivity<DeviceEntity, DeviceViewModel>() {

    private var deviceType: Int = 0
    private var dataList: ArrayList<DeviceEntity> = arrayListOf()

    private var isBackData = false
    /**
     * Holds the picked entities themselves and is seeded from the caller's "data" extra; contains
     * and remove match rows by DeviceEntity equality.
     */
    private var ycDeviceBean: ArrayList<DeviceEntity> = arrayListOf()

    companion object {
        const val REQUEST_CODE = 21206
        fun startActivityForResult(activity: Activity, mShowTitle: String?, mDeviceType: Int,
                                   mDeviceList: ArrayList<DeviceEntity>, mDeviceIds: ArrayList<DeviceEntity>, isPickBack: Boolean) {
            val intent = Intent(activity, ChooseSceneDeviceActivity::class.java)
            intent.putExtra("extra_data_list", mDeviceList)
            intent.putExtra("DeviceType", mDeviceType)
            intent.putExtra("data", mDeviceIds)
            intent.putExtra("extra_title", mShowTitle)
            intent.putExtra("isBackData", isPickBack)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun isUseFindFunc(): Boolean = true

    override fun showBottomToolBar(): Boolean = true

    override fun isShowSelectTip(): Boolean = true

    override fun getAdapter(): ChooseSceneDeviceAdapter = ChooseSceneDeviceAdapter()

    private fun onSureClick() {
        // Confirming with nothing picked does nothing and shows no message.
        if(ycDeviceBean.isEmpty()) return

        if(isBackData) {
            finishForResult(Activity.RESULT_OK)
        } else {
            goNextStep()
        }
    }

    private fun goNextStep() {
        // Only the two listed counts open a screen; any other value leaves the confirm button with
        // no effect.
        when(DeviceUtil.instance.getDeviceCount()) {
            -1000 -> {
                DeviceEventTriggerActivity.startActivityForResult(this, deviceType)
            }
            1 -> {
                // The instruct screen is started with an empty list.
                DeviceInstructActivity.startActivityForResult(this, arrayListOf(),  deviceType)
            }
        }
    }

    /**
     * Does a case-sensitive substring match, so rows whose name is null never match.
     */
    override fun filterCondition(bean: DeviceEntity, filterText: String): Boolean = bean.name?.contains(filterText) == true

    override fun clickChooseAllFn(chooseText: String) {
        // The select-all control's current label decides the direction: a label reading all_select
        // picks every row, any other label clears them all.
        val chooseAll = chooseText == getString(R.string.all_select)
        dictatePickAll(chooseAll)
    }

    override fun onClickItemFn(bean: DeviceEntity) {
        bean.isPick = !bean.isPick
        if(bean.isPick) {
            ycDeviceBean.add(bean)
        }else {
            ycDeviceBean.remove(bean)
        }
        mAdapter.updateItem(bean)
        // Updates the count label after every toggle, e.g. picking a third device shows 3.
        setSelectLabelText(getString(R.string.show_selcet_device_foramt_text, ycDeviceBean.size))
        dictateChooseAllStatu()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(if(isBackData) R.string.sure_btn_text else R.string.app_next_step, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener{ onSureClick() }
        // The title back button takes the same cancel path as the system back key.
        setBackFn { finishForResult(Activity.RESULT_CANCELED) }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Type and mode fall back to 0 and false, but both list casts require the caller to always
        // supply those extras.
        deviceType = intent.getIntExtra("DeviceType", deviceType)
        dataList = intent.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
        isBackData = intent.getBooleanExtra("isBackData", isBackData)
        ycDeviceBean = intent.getSerializableExtra("data") as ArrayList<DeviceEntity>
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
        setLoadDataResultFn(dataList)
        setSelectLabelText(getString(R.string.show_selcet_device_foramt_text, ycDeviceBean.size))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Forwards the next screen's result intent with the picks added; if that intent is
            // null, no picks reach the caller. A non-OK result leaves this screen open.
            data?.putExtra("extra_data_list", ycDeviceBean)
            setResult(Activity.RESULT_OK, data)
            AppManager.instance().removeActivity(this)
        }
    }

    override fun onBackPressed() {
        // super is not called, so leaving always goes through finishForResult, which sets a result
        // before closing.
        finishForResult(Activity.RESULT_CANCELED)
    }

    private fun finishForResult(state: Int) {
        if(state == Activity.RESULT_CANCELED) {
            val ids = arrayListOf<String?>()
            // On cancel, the result carries the ids of picked adapter rows and whether their count
            // equals mDataList's size, e.g. 3 of 3 gives true and 2 of 3 false.
            mAdapter.list.filter { it.isPick }.forEach { ids.add(it.id) }
            intent.putExtra("isChooseAllFn", ids.size == mDataList.size)
            intent.putExtra("extra_choose_data", ids)
        }

        // Both OK and cancel results carry ycDeviceBean and reuse the launch intent, so its
        // original extras go back too.
        intent.putExtra("extra_data_list", ycDeviceBean)
        setResult(state, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun dictatePickAll(isChooseAll: Boolean) {
        mDataList.forEach {
            it.isPick = isChooseAll
            if(isChooseAll) {
                // The contains check stops repeats when picking all, e.g. 2 already picked out of
                // 5 rows ends with 5 entries, not 7.
                if(!ycDeviceBean.contains(it)) {
                    ycDeviceBean.add(it)
                }
            }else {
                ycDeviceBean.remove(it)
            }
        }
        mAdapter.notifyDataSetChanged()
        setSelectLabelText(getString(R.string.show_selcet_device_foramt_text, ycDeviceBean.size))
        dictateChooseAllStatu()
    }

    private fun dictateChooseAllStatu() {
        // The label switches to all_select_cancel only when the list is non-empty and every row is
        // picked; an empty list always shows all_select.
        setChooseAllText(getString(if(mDataList.isNotEmpty() && mAdapter.list.filter { it.isPick }.size == mDataList.size) R.string.all_select_cancel else R.string.all_select))
    }

}
