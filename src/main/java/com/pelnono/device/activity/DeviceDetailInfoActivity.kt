/*
 * Shows a device's details, which arrive as a serialized DeviceEntity, lets the user edit its name
 * and code in a separate text editor screen, and submits the result through DeviceViewModel.
 * getIntentData fills deviceBody and initView draws it. Each cell click stores the tapped cell in
 * clickView before opening the editor. When a RESULT_OK comes back, applyEditResult writes the
 * text into deviceBody and into the cell. The confirm button validates and calls updateDevice, and
 * once deviceSelected emits, the edited entity goes back to the caller under the same extra key.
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
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceStatusDetailInfoBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * 设备详情信息界面
 */
class DeviceDetailInfoActivity : BaseVmBindActivity<ActivityDeviceStatusDetailInfoBinding, DeviceViewModel>() {

    companion object {

        // 请求码
        const val REQUEST_CODE = 10602

        /**
         * Opens this screen for a result, sending the entity under "extra_data_model"; the caller
         * reads the edited entity back under that key with REQUEST_CODE.
         */
        fun startActivity(mActivity: Activity, mDeviceBody: DeviceEntity) {
            val mIntent = Intent(mActivity, DeviceDetailInfoActivity::class.java)
            mIntent.putExtra("extra_data_model", mDeviceBody)
            mActivity.startActivityForResult(mIntent, REQUEST_CODE)
        }

        /**
         * The result carries activity.deviceBody, the entity edited on this screen, as the
         * RESULT_OK payload, and the activity is then handed to AppManager.removeActivity.
         */
        private fun setResultAndExit(activity: DeviceDetailInfoActivity, it: DeviceEntity) {
            val intent = Intent()
            intent.putExtra("extra_data_model", activity.deviceBody)
            activity.setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(activity)
        }

    }

    /**
     * Cell whose editor is open. applyEditResult needs it set before a result arrives, either by
     * openEditor or by the restore in initView, because reading an unset lateinit throws.
     */
    private lateinit var clickView: CommonCellRowView

    /**
     * Edited in place by applyEditResult and sent as-is both to updateDevice and back to the
     * caller.
     */
    private lateinit var deviceBody: DeviceEntity

    /**
     * Blocks the save with a warning naming the empty field's label. Name is checked before code,
     * so if both are empty only the name warning shows.
     */
    private fun clickSureFn() {
        // 检查并保存设备信息
        if (deviceBody.name.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellDeviceName.labelText))
            return
        }
        if (deviceBody.code.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellDeviceCode.labelText))
            return
        }
        viewModel.updateDevice(deviceBody)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // With no saved state the subject is null, and with a saved NO_ID it is -1; neither
        // matches a cell id, so clickView stays unset.
        when (savedInstanceState?.getInt("click_view_id", View.NO_ID)) {
            b.cellDeviceName.id -> clickView = b.cellDeviceName
            b.cellDeviceCode.id -> clickView = b.cellDeviceCode
        }
        setHeadTitle(R.string.modify_device_info_text)
        // Reads deviceBody, so getIntentData must have run before initView.
        b.cellDeviceName.setStyleText(deviceBody.name)
        b.cellDeviceBelong.setStyleText(deviceBody.belongName)
        b.cellDeviceCode.setStyleText(deviceBody.code)
        b.cellDeviceType.setStyleText(deviceBody.typeName)
        // The version rows keep their layout state unless the entity has a value; a null version
        // leaves them untouched.
        deviceBody.version?.let {
            b.cellDeviceVersion.visible()
            b.cellDeviceVersion.setStyleText(it)
        }
        deviceBody.v831Version?.let {
            b.cellDeviceV831Version.visible()
            b.cellDeviceV831Version.setStyleText(it)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because clickView is only set once a cell was tapped or restored;
        // reading it otherwise throws.
        if (::clickView.isInitialized) {
            outState.putInt("click_view_id", clickView.id)
        }
    }

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_status_detail_info
    }

    override fun getIntentData() {
        super.getIntentData()
        // Hard cast: a missing extra or one of another type throws here, so callers must go
        // through startActivity.
        deviceBody = intent.getSerializableExtra("extra_data_model") as DeviceEntity
    }

    override fun initValue() {
        super.initValue()
        // Each emission that follows updateDevice returns the result and leaves; passing this ties
        // the observer to the activity's lifecycle.
        viewModel.deviceSelected.observe(this) {
            setResultAndExit(this, it)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.cellDeviceName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openEditor(v as CommonCellRowView)
            }
        })

        b.cellDeviceCode.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openEditor(v as CommonCellRowView)
            }
        })
    }

    private fun openEditor(cellRowView: CommonCellRowView) {
        // Must be stored first, because the edit comes back later in onActivityResult and is
        // routed by clickView.
        clickView = cellRowView

        val filter = EditTextFilter()
        filter.title = cellRowView.labelText
        filter.hint = getString(R.string.input_edit_format, filter.title)
        filter.inputText = getCellText(cellRowView)
        // The editor starts with the current value and is capped at 50 characters.
        filter.maxLength = 50

        CommonEditTextActivity.startActivity(this, filter)
    }

    private fun getCellText(cellRowView: CommonCellRowView) : String? {
        // Only the name and code cells map to entity fields; any other cell yields null, so the
        // editor opens empty.
        return if (cellRowView == b.cellDeviceName) deviceBody.name else if (cellRowView == b.cellDeviceCode) deviceBody.code else null
    }

    private fun applyEditResult(data: Intent?) {
        // A missing extra gives null, which clears the field; clickSureFn then refuses to save
        // until that field is filled again.
        val content: String? = data?.getStringExtra("extra_content")
        val cellView = clickView

        // Compares by equality against the binding's cells; a clickView that is neither leaves
        // both the entity and the cells unchanged.
        when (cellView) {
            b.cellDeviceName -> {
                deviceBody.name = content
                b.cellDeviceName.setStyleText(deviceBody.name)
            }
            b.cellDeviceCode -> {
                deviceBody.code = content
                b.cellDeviceCode.setStyleText(deviceBody.code)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 2146 is applied; cancelled edits and other codes change
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2146 -> {
                    applyEditResult(data)
                }
            }
        }
    }
}
