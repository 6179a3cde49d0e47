/*
 * Lets the user edit the numeric configuration values of a device passed in by the caller, then
 * save them. Each of seven rows is tied to one config type code. Tapping a row records that code
 * in currentConfigType and opens a shared text editor; the editor's result is written back into
 * deviceBody and into the row. The save button hands deviceBody to the view model, and once
 * deviceSelected emits, the edited entity goes back to the caller as the result.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityPileDeviceSettingBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * 通讯桩配置
 */
class DevicePileSettingActivity : BaseVmBindActivity<ActivityPileDeviceSettingBinding, DeviceViewModel>() {

    /**
     * Holds the entity being edited: it is read from the intent in getIntentData, changed in place
     * by each editor result, and returned whole to the caller.
     */
    private lateinit var deviceBody: DeviceEntity
    /**
     * Config type of the row whose editor was last opened, or -1 until a row is tapped. It is
     * overwritten on each tap, and onActivityResult relies on it to know which value came back.
     */
    private var currentConfigType = -1

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.activity_pile_device_setting
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.save_setting_text, true)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast fails if the extra is absent or of another type, so this screen must be opened
        // with an entity, as startActivityForResult does.
        deviceBody = intent.getSerializableExtra("extra_data_model") as DeviceEntity
    }

    override fun initValue() {
        super.initValue()
        // Completion path for saving: when deviceSelected emits, the edited entity is put back
        // under the same key the caller used, RESULT_OK is set, and the activity is removed.
        viewModel.deviceSelected.observe(this) {
            intent.putExtra("extra_data_model", deviceBody)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this@DevicePileSettingActivity)
            ToastUtils.success(R.string.operate_success)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_config_text)
        // Fills rows from the entity's stored configs. Types without a branch are ignored, and
        // rows with no config keep their layout text. The code-to-row mapping is not in order
        // (1107 goes to settingRow1, 1104 to settingRow3) and must match bindEventListener and
        // onActivityResult.
        deviceBody.configs?.forEach { config ->
            when (config.type) {
                1104 -> {
                    b.settingRow3.setStyleText(config.value)
                }
                1105 -> {
                    b.settingRow7.setStyleText(config.value)
                }
                1106 -> {
                    b.settingRow4.setStyleText(config.value)
                }
                1107 -> {
                    b.settingRow1.setStyleText(config.value)
                }
                1108 -> {
                    b.settingRow5.setStyleText(config.value)
                }
                1109 -> {
                    b.settingRow2.setStyleText(config.value)
                }
                1110 -> {
                    b.settingRow6.setStyleText(config.value)
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Each row passes its fixed config type to openConfigEditor; the cast holds because v is
        // the CommonCellRowView the listener is attached to.
        b.settingRow3.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openConfigEditor(
                    v as CommonCellRowView, 1104
                )
            }
        })
        b.settingRow4.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openConfigEditor(
                    v as CommonCellRowView, 1106
                )
            }
        })
        b.settingRow7.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openConfigEditor(
                    v as CommonCellRowView, 1105
                )
            }
        })
        b.settingRow1.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openConfigEditor(
                    v as CommonCellRowView, 1107
                )
            }
        })
        b.settingRow5.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openConfigEditor(
                    v as CommonCellRowView, 1108
                )
            }
        })
        b.settingRow2.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openConfigEditor(
                    v as CommonCellRowView, 1109
                )
            }
        })
        b.settingRow6.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openConfigEditor(
                    v as CommonCellRowView, 1110
                )
            }
        })
        bottomToolBar?.setBtnActionListener { clickSureFn() }
    }

    /**
     * 点击确认操作
     */
    private fun clickSureFn() {
        // Sends the entity with all edits made so far; the screen only closes once deviceSelected
        // emits in the observer set up in initValue.
        viewModel.updateDevice(deviceBody)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled edits leave both the entity and the rows unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2146 -> {
                    // Null when no data or no extra_content came back; the value is passed on as
                    // is to both the entity and the row.
                    val newValue = data?.getStringExtra("extra_content")
                    deviceBody.setConfigs(currentConfigType, null, newValue)
                    // Picks the row from the type saved by openConfigEditor, using the same
                    // mapping as initView.
                    when (currentConfigType) {
                        1104 -> {
                            b.settingRow3.setStyleText(newValue)
                        }
                        1105 -> {
                            b.settingRow7.setStyleText(newValue)
                        }
                        1106 -> {
                            b.settingRow4.setStyleText(newValue)
                        }
                        1107 -> {
                            b.settingRow1.setStyleText(newValue)
                        }
                        1108 -> {
                            b.settingRow5.setStyleText(newValue)
                        }
                        1109 -> {
                            b.settingRow2.setStyleText(newValue)
                        }
                        1110 -> {
                            b.settingRow6.setStyleText(newValue)
                        }
                    }
                }
            }
        }
    }

    private fun openConfigEditor(clickView: CommonCellRowView, configType: Int) {
        // Must be set before the builder below runs, because inputRangeHint and inputFilterPattern
        // read currentConfigType rather than taking configType as a parameter.
        currentConfigType = configType
        CommonEditTextActivity.startActivity(this, EditTextFilter().apply {
            maxLength = maxLengthFor(configType)
            title = clickView.getLabelText()
            hint = getString(R.string.input_edit_format, inputRangeHint())
            // Prefills the editor with the entity's current value for this type.
            inputText = deviceBody.getConfigValue(configType)
            inputType = InputType.TYPE_CLASS_NUMBER
            inputFilter = inputFilterPattern()
            inputFilterTip =
                getString(R.string.empty_input_edit_format, inputRangeHint())
        })
    }

    /**
     * Types whose ranges reach three digits allow 3 characters and the rest allow 2. For example,
     * 1108 allows "260", while 1104 allows "10" or "05".
     */
    private fun maxLengthFor(configType: Int): Int {
        return when (configType) {
            1107,
            1108,
            1110 -> 3

            else -> 2
        }
    }

    /**
     * Range text shown in the hint and in the empty-input tip; it is null for an unset type such
     * as the initial -1.
     */
    private fun inputRangeHint(): String? {
        return when (currentConfigType) {
            1104,
            1106 -> "1-10"

            1105 -> "1-80"
            1107 -> "10-300"
            1108 -> "230-260"
            1109 -> "1-30"
            1110 -> "90-200"
            else -> null
        }
    }

    /**
     * Each pattern matches the range given in inputRangeHint, several with an optional leading
     * zero. For 1104, "05" and "10" match but "0" and "11" do not. For 1108, "[2][3-5]\\d" covers
     * 230-259 and 260 is listed on its own.
     */
    private fun inputFilterPattern(): String? {
        return when (currentConfigType) {
            1104,
            1106 ->
                "^0?([1-9]|10)$"

            1105 ->
                "^0?([1-9]|[1-7]\\d|80)$"

            1107 ->
                "^([1-9]\\d|[1-2]\\d\\d|300)$"

            1108 ->
                "^([2][3-5]\\d|260)$"

            1109 ->
                "^0?([1-9]|[1-2]\\d{0,1}|30)$"

            1110 ->
                "^0?(9\\d|1\\d\\d|200)$"

            else -> null
        }
    }

    companion object {
        /**
         * Callers match this code in their own onActivityResult and read the saved entity from
         * extra_data_model.
         */
        const val REQUEST_CODE = 30302
        fun startActivityForResult(activity: Activity, deviceBody: DeviceEntity) {
            val intent = Intent(activity, DevicePileSettingActivity::class.java)
            intent.putExtra("extra_data_model", deviceBody)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
