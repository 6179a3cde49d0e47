/*
 * Shows a device's SIP stream settings and lets the user edit them, then returns the updated
 * device to the caller. The editable settings are server number, port and registration password,
 * and the server IP is shown as well. Tapping an editable row records it in currentCellRow and
 * opens CommonEditTextActivity. The text that comes back is written into both deviceBody and that
 * row in onActivityResult. The confirm button passes deviceBody to DeviceViewModel.updateDevice,
 * and the deviceSelected observer then sets the result and removes the activity. deviceBody is
 * lateinit, so getIntentData must run before initValue or any click handler reads it.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceStreamSettingBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * <pre>
 *     desc   : 设备流媒体信息模块
 * </pre>
 */
class DeviceStreamSettingActivity : BaseVmBindActivity<ActivityDeviceStreamSettingBinding, DeviceViewModel>() {

    companion object {
        const val REQUEST_CODE = 30525

        /**
         * The device goes in under "extra_data_model", the same key getIntentData reads back with
         * getSerializableExtra and the key used for the returned result.
         */
        fun startActivityForResult(activity: Activity, deviceBody: DeviceEntity) {
            val intent = Intent(activity, DeviceStreamSettingActivity::class.java);
            intent.putExtra("extra_data_model", deviceBody)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /** 设备对象 */
    private lateinit var deviceBody: DeviceEntity

    /** 正在输入的view */
    private var currentCellRow: CommonCellRowView? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState);
        setHeadTitle(R.string.device_stream_set_title)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun initValue() {
        super.initValue()
        // The IP row is made visible only when ip is non-null, and bindEventListener gives it no
        // click listener, so it is display-only.
        deviceBody.ip?.let {
            b.cellDeviceStreamSipServerIp.visible()
            b.cellDeviceStreamSipServerIp.setStyleText(it)
        }

        b.cellDeviceStreamSipServerNo.visible()
        b.cellDeviceStreamSipServerNo.setStyleText(deviceBody.sipServerNumber)

        b.cellDeviceStreamSipServerPort.visible()
        b.cellDeviceStreamSipServerPort.setStyleText(deviceBody.sipServerPort)

        b.cellDeviceStreamRegisterPsw.visible()
        b.cellDeviceStreamRegisterPsw.setStyleText(deviceBody.sipServerPassword)

        // When the view model emits a device, the emitted object, not the local deviceBody, is
        // sent back with RESULT_OK under "extra_data_model", and the activity is removed through
        // AppManager.
        viewModel.deviceSelected.observe(this) {
            val result = Intent()
            result.putExtra("extra_data_model", it)
            setResult(RESULT_OK, result)
            AppManager.instance().removeActivity(this)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellDeviceStreamSipServerNo.setOnClickListener(object :SingleClickListener() {
            override fun onSingleClick(v: View) {
                inputDialog(v as CommonCellRowView, deviceBody.sipServerNumber)
            }
        })
        b.cellDeviceStreamSipServerPort.setOnClickListener(object :SingleClickListener() {
            override fun onSingleClick(v: View) {
                inputDialog(v as CommonCellRowView, deviceBody.sipServerPort)
            }
        })
        b.cellDeviceStreamRegisterPsw.setOnClickListener(object :SingleClickListener() {
            override fun onSingleClick(v: View) {
                inputDialog(v as CommonCellRowView, deviceBody.sipServerPassword)
            }
        })
        // Submits deviceBody together with every edit that onActivityResult has applied so far,
        // and no validation happens here.
        bottomToolBar?.setBtnActionListener { viewModel.updateDevice(deviceBody) }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_device_stream_setting
    }

    override fun getVModel(): Class<DeviceViewModel> {
        return DeviceViewModel::class.java
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        deviceBody = intent.getSerializableExtra("extra_data_model") as DeviceEntity
    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying request code 2146 are handled. If data is null or has no
        // "extra_content", str is null and the chosen field is set to null.
        if (resultCode == RESULT_OK && requestCode == 2146) {
            val str = data?.getStringExtra("extra_content")
            // currentCellRow decides which field receives the text. If it matches none of the
            // three rows, for example while it is still null, nothing changes.
            when {
                currentCellRow == b.cellDeviceStreamSipServerNo -> {
                    deviceBody.sipServerNumber = str
                    b.cellDeviceStreamSipServerNo.setStyleText(deviceBody.sipServerNumber)
                }
                currentCellRow == b.cellDeviceStreamSipServerPort -> {
                    deviceBody.sipServerPort = str
                    b.cellDeviceStreamSipServerPort.setStyleText(deviceBody.sipServerPort)
                }
                currentCellRow == b.cellDeviceStreamRegisterPsw -> {
                    deviceBody.sipServerPassword = str
                    b.cellDeviceStreamRegisterPsw.setStyleText(deviceBody.sipServerPassword)
                }
            }
        }
    }

    /**
     * 打开输入页面
     */
    private fun inputDialog(view: CommonCellRowView, hintInput: String?) {
        // Remembered here because onActivityResult cannot otherwise tell which row started the
        // edit.
        currentCellRow = view
        val filter = EditTextFilter()
        filter.title = view.getLabelText()
        // The hint and the empty-input tip both insert the row's label into format strings. For a
        // label like "Port" both messages mention "Port".
        filter.hint = getString(R.string.input_edit_format, filter.title)
        // Prefills the editor with the current value, and input is capped at 50 characters.
        filter.inputText = hintInput
        filter.maxLength = 50
        filter.inputFilterTip = getString(R.string.empty_input_edit_format, view.getLabelText())
        CommonEditTextActivity.startActivity(this, filter)
    }
}
