/*
 * Lets the user turn each log category of a device on or off and returns the edited settings to
 * the calling screen. The entity arrives as an intent extra in getIntentData, and initView sets
 * each switch from it, with 0 shown as on. Each switch listener writes 0 or 1 back into that same
 * object, and nothing is sent until the confirm button calls the view model. When the view model's
 * loading value emits, the entity is put back into the intent as the result. mLogBody is lateinit,
 * so it must be read from the intent before initView or any switch callback uses it.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceLogSwitchBinding
import com.pelnono.device.model.entity.DeviceDetailLogEntity
import com.pelnono.device.viewmodel.DeviceLogViewModel

class DeviceLogSwitchActivity :
    BaseVmBindActivity<ActivityDeviceLogSwitchBinding, DeviceLogViewModel>() {
    private lateinit var mLogBody: DeviceDetailLogEntity

    companion object {
        /**
         * Callers match this code in their result handler to recognise the reply from this screen.
         */
        const val REQUEST_CODE = 20623

        //跳转activity方法
        fun startActivityForResult(
            activity: Activity,
            deviceDetailLogBody: DeviceDetailLogEntity
        ) {
            val intent = Intent(activity, DeviceLogSwitchActivity::class.java)
            // The same key is read in getIntentData and reused for the result, so the entity must
            // be Serializable.
            intent.putExtra("extra_data_model", deviceDetailLogBody)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_log_switch
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The all-logs switch only changes status. It leaves the other switch cells and their
        // fields as they are.
        b.cellAllLogSwitch
            .setOnSwitchChangResponse { isOpen: Boolean ->
                mLogBody.status = toStatusValue(isOpen)
            }
        b.cellOpenDoorSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.openDoorLog = toStatusValue(isOpen)
        }
        b.cellSwipeCardSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.swipeCardLog = toStatusValue(isOpen)
        }
        b.cellKeyBoardSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.keyboardLog = toStatusValue(isOpen)
        }
        b.cellV831RunLogSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.v831RunLog = toStatusValue(isOpen)
        }
        b.cellFileDownSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.fileDownloadLog = toStatusValue(isOpen)
        }
        b.cellSystemLogSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.systemLog = toStatusValue(isOpen)
        }
        b.cellOtherLogSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.otherLog = toStatusValue(isOpen)
        }
        b.cellBltLogSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.bluetoothLog = toStatusValue(isOpen)
        }
        b.cellNetworkLogSwitch.setOnSwitchChangResponse { isOpen: Boolean ->
            mLogBody.networkLog = toStatusValue(isOpen)
        }
        // The confirm action is attached only when the base class has created bottomToolBar, which
        // showBottomToolBar requests.
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    private fun clickSureFn() {
        //update
        viewModel.updateLogSwitch(mLogBody)
    }

    override fun initValue() {
        super.initValue()
        viewModel.loading.observe(this) {
            handleOperateResult(it)
        }
    }

    private fun handleOperateResult(response: Boolean?) {
        // Puts the locally edited entity back under the request key, so the caller gets the new
        // values without fetching them again.
        intent.putExtra("extra_data_model", mLogBody)
        // The result is set before AppManager removes the activity, so it is in place when the
        // screen closes.
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.operate_success)
    }

    override fun showBottomToolBar(): Boolean = true

    override fun getVModel(): Class<DeviceLogViewModel> {
        return DeviceLogViewModel::class.java
    }

    override fun getIntentData() {
        super.getIntentData()
        // Throws if the extra is missing or is not a DeviceDetailLogEntity.
        mLogBody = intent.getSerializableExtra("extra_data_model") as DeviceDetailLogEntity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_log_switch_title)
        // Only the value 0 shows as checked, so 1 or any other number shows the switch as off.
        b.cellAllLogSwitch.setSwitchCheck(mLogBody.status == 0)
        b.cellOpenDoorSwitch.setSwitchCheck(mLogBody.openDoorLog == 0)
        b.cellSwipeCardSwitch.setSwitchCheck(mLogBody.swipeCardLog == 0)
        b.cellKeyBoardSwitch.setSwitchCheck(mLogBody.keyboardLog == 0)
        b.cellV831RunLogSwitch.setSwitchCheck(mLogBody.v831RunLog == 0)
        b.cellFileDownSwitch.setSwitchCheck(mLogBody.fileDownloadLog == 0)
        b.cellSystemLogSwitch.setSwitchCheck(mLogBody.systemLog == 0)
        b.cellOtherLogSwitch.setSwitchCheck(mLogBody.otherLog == 0)
        b.cellBltLogSwitch.setSwitchCheck(mLogBody.bluetoothLog == 0)
        b.cellNetworkLogSwitch.setSwitchCheck(mLogBody.networkLog == 0)
    }

    /**
     * 根据开关是否选中确定传到服务端的数值，服务端以0表示启用，1表示停用
     */
    private fun toStatusValue(isOpen: Boolean): Int {
        // For example, a switch turned on (true) sends 0, and a switch turned off (false) sends 1,
        // matching the check in initView.
        return if (!isOpen) 1 else 0
    }
}
