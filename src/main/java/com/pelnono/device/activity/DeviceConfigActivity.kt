/*
 * Lets the user edit a device's recognition settings. Switches and threshold values are filled
 * from the DeviceEntity passed in the launch intent. Thresholds are edited on a separate
 * text-entry screen, and the new value comes back through onActivityResult. The save button writes
 * the screen state back into the entity and sends it through DeviceViewModel.updateDevice. Two
 * observers registered in initValue react to the view model: one closes the screen and returns the
 * edited entity, the other shows an error toast.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceConfigBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

class DeviceConfigActivity : BaseVmBindActivity<ActivityDeviceConfigBinding, DeviceViewModel>() {

    /**
     * Set in getIntentData and read by initValue, initView and saveConfigs, so it must be assigned
     * before those run; it is also the object edited in place and handed back on success.
     */
    private lateinit var mDeviceBody: DeviceEntity
    /**
     * Id of the threshold cell last opened for editing; null until one is tapped.
     */
    var lastClick: Int? = null

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(getString(R.string.save_setting_text), true)
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra makes this cast throw, so callers should launch through
        // startActivityForResult below.
        mDeviceBody = intent.getSerializableExtra("extra_data_model") as DeviceEntity
    }

    override fun getLayoutId(): Int = R.layout.activity_device_config

    override fun initValue() {
        super.initValue()
        mDeviceBody.configs?.let {
            for (config in it) {
                when (config.type) {
                    // Status 0 means the switch is on; saveConfigs writes the same mapping back.
                    100 -> b.faceSwitchCell.isSwitchCheck = (config.status == 0)
                    101 -> b.identifyValueCell.styleText = config.value.orEmpty()
                    102 -> b.cellFaceIdentifyNirValue.styleText = config.value.orEmpty()
                    200 -> b.qrSwitchCell.isSwitchCheck = (config.status == 0)
                }
            }
        }

        // Any emission on deviceSelected is treated as a successful save and closes the screen.
        viewModel.deviceSelected.observe(this, {
            //保存成功
            onSaveSuccess(it)
        })

        viewModel.guardList.observe(this, {
            //保存失败
            onSaveFailure(it)
        })
    }

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            saveConfigs()
        }
        //比对值异动
        b.identifyValueCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                editCellValue(v as CommonCellRowView)
            }
        })
        //比对值异动(红外)
        b.cellFaceIdentifyNirValue.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                editCellValue(v as CommonCellRowView)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_config_text)
        // The infrared threshold row shows only when typeValue is 1004, the same condition under
        // which saveConfigs writes config 102.
        b.cellFaceIdentifyNirValue.visibleOrGone(mDeviceBody.typeValue == 1004)
    }

    /**
     * 编辑输入框的值
     *
     * @param cell 编辑的视图对象
     */
    private fun editCellValue(cell: CommonCellRowView) {
        // Remembered so onActivityResult can tell which of the two cells the returned text belongs
        // to.
        lastClick = cell.id
        CommonEditTextActivity.startActivity(this@DeviceConfigActivity, EditTextFilter().also {
            it.maxLength = 6
            it.title = getString(R.string.threshold_text)
            it.hint = cell.labelText
            it.inputText = cell.styleText.toString()
            it.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Accepts 100, 100.0, 100.00, or 1 to 99 with up to two decimals: "7.5" and "99.99"
            // pass, while "0.5", "05" and "100.5" fail; the longest valid input, "100.00", fits
            // maxLength 6.
            it.inputFilter = "^(100|100\\.0|100\\.00|(([1-9]){1}[0-9]?)((\\.)([0-9]){1,2})?)$"
            it.inputFilterTip = getString(
                R.string.empty_input_edit_format,
                getString(R.string.face_identify_value_text)
            )
            it.canEmpty = false
        })
    }

    /**
     * 保存更改
     */
    private fun saveConfigs() {
        // Inverse of initValue: a switch that is on is saved as status 0, and one that is off is
        // saved as 1.
        mDeviceBody.setConfigs(100, if (!b.faceSwitchCell.isSwitchCheck) {
            1
        } else {
            0
        }, null)
        mDeviceBody.setConfigs(101, null, b.identifyValueCell.styleText.toString())
        if (mDeviceBody.typeValue == 1004) {
            mDeviceBody.setConfigs(102, null, b.cellFaceIdentifyNirValue.styleText.toString())
        }
        mDeviceBody.setConfigs(200, if (!b.qrSwitchCell.isSwitchCheck) {
            1
        } else {
            0
        }, null)
        // mDeviceBody is changed in place before the request, so it already holds the new values
        // when onSaveSuccess returns it.
        viewModel.updateDevice(mDeviceBody)
    }

    /**
     * 编辑成功后回调
     *
     * @param entity 保存返回的实体类
     */
    private fun onSaveSuccess(entity: DeviceEntity?) {
        setResult(RESULT_OK, Intent().also {
            // Returns the locally edited entity under the same key the launcher used, not the
            // entity passed to this callback.
            it.putExtra("extra_data_model", mDeviceBody)
        })
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.operate_success)
    }

    /**
     * 编辑失败后回调
     *
     * @param entity 保存返回的实体类
     */
    private fun onSaveFailure(entity: DeviceEntity?) {
        ToastUtils.error(R.string.save_setting_fail_text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                2146 -> {
                    val dataMap = data?.getStringExtra("extra_content")
                    if (null != dataMap) {
                        val idByType = b.cellFaceIdentifyNirValue.id
                        // Any cell other than the infrared one, including the case where no tap
                        // was recorded, falls back to the main threshold cell.
                        if (lastClick == null || lastClick != idByType) {
                            b.identifyValueCell.styleText = dataMap
                        } else {
                            b.cellFaceIdentifyNirValue.styleText = dataMap
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Callers should match this request code in their own onActivityResult to receive the
         * edited entity.
         */
        const val REQUEST_CODE = 20303

        fun startActivityForResult(
            activity: Activity,
            guardBody: DeviceEntity
        ) {
            activity.startActivityForResult(Intent(activity, DeviceConfigActivity::class.java).also {
                it.putExtra("extra_data_model", guardBody)
            }, REQUEST_CODE)
        }
    }
}
