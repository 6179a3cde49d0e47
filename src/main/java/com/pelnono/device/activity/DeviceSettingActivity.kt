/*
 * Shows and edits the configuration entries of an access-control device. The entity arrives in the
 * launching intent, and initValue turns each config type into one cell's text. Tapping a cell
 * opens either a bottom option dialog (types 300, 301 and 302) or a separate number-entry screen
 * (the delay types). Each choice is written back into deviceBody through setConfigs; the
 * number-entry result returns through onActivityResult, where mClickCellView identifies the tapped
 * cell. The save button calls clickSureFn, which passes the entity to the view model, and when
 * deviceSelected emits, the entity is returned to the caller under the same extra key it arrived
 * with.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceSettingBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * Description: 门禁配置
 */
class DeviceSettingActivity : BaseVmBindActivity<ActivityDeviceSettingBinding, DeviceViewModel>() {

    companion object {
        /**
         * Request code a caller can match in its onActivityResult; both the launcher and
         * finishWithResult use the "extra_data_model" extra key with it.
         */
        const val REQUEST_CODE = 20517
        /**
         * The entity is passed as a Serializable extra, so getIntentData can cast it back to
         * DeviceEntity.
         */
        fun startActivityForResult(activity: Activity, guardBody: DeviceEntity) {
            val intent = Intent(activity, DeviceSettingActivity::class.java)
            intent.apply {
                putExtra("extra_data_model", guardBody)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Returns the view model's entity when it is not null, otherwise the locally edited
         * deviceBody, then hands the activity to AppManager.removeActivity.
         */
        private fun finishWithResult(
            activity: DeviceSettingActivity,
            guard: DeviceEntity?
        ) {
            val intent = Intent()
            intent.apply {
                putExtra("extra_data_model", guard ?: activity.deviceBody)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(activity)
        }
    }

    /*field*/
    lateinit var deviceBody: DeviceEntity

    /*field*/
    private var defaultValue: String = "8"

    /**
     * The cell whose delay is being edited. showEditTextDialog sets it and onActivityResult reads
     * it, so a delay cell must have been tapped before a result arrives.
     */
    private lateinit var mClickCellView: CommonCellRowView

    override fun getVModel() = DeviceViewModel::class.java

    override fun getLayoutId() = R.layout.activity_device_setting
    override fun showBottomToolBar() = true
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.save_setting_text, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_config_text)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast assumes the launcher put a DeviceEntity under this key; deviceBody must be
        // assigned here before initValue and the click handlers read it.
        deviceBody = intent.getSerializableExtra("extra_data_model") as DeviceEntity
    }

    override fun initValue() {
        super.initValue()
        // Each config entry updates at most one cell, chosen by its type; unknown types are
        // skipped and a null configs list leaves every cell at its layout default. For types 300
        // to 302, status 0 picks the first label and any other status, including null, picks the
        // second, e.g. type 301 with a null status shows the prohibit text. Delay types show their
        // value in the seconds format, or defaultValue "8" when the value is null.
        deviceBody.configs?.forEach { device ->
            when (device.type) {
                /*type*/300 ->
                    b.cellConfigPower.setStyleText(
                        getString(if (device.status?.toInt() == 0) R.string.always_open_text else R.string.always_close_text)
                    )

                /*type*/301 ->
                    b.cellConfigSwitchLink.setStyleText(
                        getString(if (device.status?.toInt() == 0) R.string.start_text else R.string.prohibit_text)
                    )

                /*type*/302 ->
                    b.cellConfigBluetoothSwitchKeyLink.setStyleText(
                        getString(if (device.status?.toInt() == 0) R.string.start_text else R.string.prohibit_text)
                    )

                /*type*/401 ->
                    b.cellConfigScan.setStyleText(
                        getString(
                            /*res*/R.string.close_door_after_second_format,
                            (device.value ?: /*value*/defaultValue)
                        )
                    )

                /*type*/402 ->
                    b.cellConfigRemote.setStyleText(
                        getString(
                            /*res*/R.string.close_door_after_second_format,
                            (device.value ?: /*value*/defaultValue)
                        )
                    )

                /*type*/403 ->
                    b.cellConfigFace.setStyleText(
                        getString(
                            /*res*/R.string.close_door_after_second_format,
                            (device.value ?: /*value*/defaultValue)
                        )
                    )

                /*type*/404 ->
                    b.cellConfigPsw.setStyleText(
                        getString(
                            /*res*/R.string.close_door_after_second_format,
                            (device.value ?: /*value*/defaultValue)
                        )
                    )

                /*type*/405 ->
                    b.cellConfigKey.setStyleText(
                        getString(
                            /*res*/R.string.close_door_after_second_format,
                            (device.value ?: /*value*/defaultValue)
                        )
                    )

                /*type*/3011 ->
                    b.cellConfigKeyboard.setStyleText(
                        getString(
                            /*res*/R.string.close_door_after_second_format,
                            (device.value ?: /*value*/defaultValue)
                        )
                    )
            }
        }
        // Registered once here; every emission of deviceSelected, including null, ends the screen
        // with a result.
        viewModel.deviceSelected.observe(this) { deviceModel: DeviceEntity? ->
            finishWithResult(
                this,
                deviceModel
            )
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // 常开/常关
        b.cellConfigPower.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showAlwaysOpenDialog()
            }
        })
        // 开始/禁止
        b.cellConfigSwitchLink.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showStartProhibitDialog(cellRowView, 301)
            }
        })
        // 开始/禁止
        b.cellConfigBluetoothSwitchKeyLink.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showStartProhibitDialog(cellRowView, 302)
            }
        })
        // 扫码开门时间
        b.cellConfigScan.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showEditTextDialog(cellRowView)
            }
        })
        // 遥控开门时间
        b.cellConfigRemote.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showEditTextDialog(cellRowView)
            }
        })
        // 人脸开门时间
        b.cellConfigFace.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showEditTextDialog(cellRowView)
            }
        })
        // 密码开门时间
        b.cellConfigPsw.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showEditTextDialog(cellRowView)
            }
        })
        // 钥匙开门时间
        b.cellConfigKey.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showEditTextDialog(cellRowView)
            }
        })
        // 键盘开门时间
        b.cellConfigKeyboard.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellRowView = v as CommonCellRowView
                showEditTextDialog(cellRowView)
            }
        })
        // Saving runs clickSureFn; the dialog choices made earlier are already stored in
        // deviceBody by then.
        bottomToolBar?.setBtnActionListener { clickSureFn() }
    }

    /**
     * 确定提交
     */
    private fun clickSureFn() {
        // Calls setConfigs for all nine types, with status 0 for the switch types and defaultValue
        // for the delay types, passing false as the last argument, which the dialog callbacks
        // omit. The whole entity then goes to updateDevice.
        deviceBody.setConfigs(300, 0, null, false)
        deviceBody.setConfigs(301, 0, null, false)
        deviceBody.setConfigs(302, 0, null, false)
        deviceBody.setConfigs(401, null, defaultValue, false)
        deviceBody.setConfigs(402, null, defaultValue, false)
        deviceBody.setConfigs(403, null, defaultValue, false)
        deviceBody.setConfigs(404, null, defaultValue, false)
        deviceBody.setConfigs(405, null, defaultValue, false)
        deviceBody.setConfigs(3011, null, defaultValue, false)
        // The outcome comes back asynchronously through deviceSelected, which is observed in
        // initValue.
        viewModel.updateDevice(deviceBody)
    }

    private fun showEditTextDialog(cellRowView: CommonCellRowView) {
        // Stored so onActivityResult knows which cell, and so which config type, the returned text
        // belongs to.
        this.mClickCellView = cellRowView
        val filter = EditTextFilter().apply {
            maxLength = 6
            title = getString(R.string.open_door_time_title)
            hint = getString(R.string.hint_open_door_time_text)
            // Prefills the cell's current config value or defaultValue, e.g. a face cell with no
            // type-403 entry starts at "8".
            inputText = getConfigValue(mClickCellView.id)
            // Numeric keyboard that also allows a decimal point and a sign; the pattern below
            // narrows which input is valid.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            // Accepts 0.2 to 0.9, 1 to 19 with at most one decimal digit, and 20 or 20.0. For
            // example "0.5" and "15.3" match, while "0.1", "20.5" and "3.25" do not, which fits
            // the "0.2-20" range named in the tip.
            inputFilter = "^(0\\.[2-9]{1}$|[1-9](\\.[0-9]{1})?$|1[0-9](\\.[0-9]{1})?$|20(\\.0)?$)"
            inputFilterTip = getString(R.string.empty_input_edit_format, "0.2-20")
            canEmpty = false
        }
        // onActivityResult reads the entered text only for request code 2146 with RESULT_OK.
        CommonEditTextActivity.startActivity(this@DeviceSettingActivity, filter)
    }

    private fun showAlwaysOpenDialog() {
        val optionList = ArrayList<BottomActionItemModel>()
        val alwaysOpen = getString(R.string.always_open_text)
        // The option order makes position 0 always open and position 1 always close, the same
        // status values initValue reads for type 300.
        optionList.add(BottomActionItemModel(alwaysOpen, 0))
        val alwaysClose = getString(R.string.always_close_text)
        optionList.add(BottomActionItemModel(alwaysClose, 1))
        PopBottomActionDialog(
            context,
            b.cellConfigPower.getLabelText(),
            optionList
        ) { position ->
            b.cellConfigPower.setStyleText(
                getString(if (position == 0) R.string.always_open_text else R.string.always_close_text)
            )
            // The choice is written into deviceBody at once but reaches the view model only when
            // save is pressed.
            deviceBody.setConfigs(300, position, null)
        }.showAtBottom(window.decorView)
    }

    private fun showStartProhibitDialog(mClickView: CommonCellRowView, deviceConfigType: Int) {
        val optionList = ArrayList<BottomActionItemModel>()
        val start = getString(R.string.start_text)
        optionList.add(BottomActionItemModel(start, 0))
        val prohibit = getString(R.string.prohibit_text)
        optionList.add(BottomActionItemModel(prohibit, 1))
        // Shared by types 301 and 302, with the tapped cell's label as the dialog title. Position
        // 0 means start and 1 means prohibit, matching how initValue reads the status.
        PopBottomActionDialog(context, mClickView.getLabelText(), optionList) { position ->
            mClickView.setStyleText(getString(if (position == 0) R.string.start_text else R.string.prohibit_text))
            deviceBody.setConfigs(deviceConfigType, position, null)
        }.showAtBottom(window.decorView)
    }

    // type   status  value
    // 300  0[常开],1[常关]
    // 301  0[启],1[禁]
    // 302  0[启],1[禁]
    // 401  null  扫码开门延时 value单位为秒 (0.2 - 20）
    // 402  null  遥控延时
    // 403  null  人脸延时
    // 404  null  密码延时
    // 405  null  钥匙延时
    // 3011  null  键盘延时
    private fun mapCellToConfigType(mCellViewId: Int): Int {
        // Maps only the six delay cells to their config types. Any other id gives 0, so
        // getConfigValue falls back to defaultValue unless an entry of type 0 exists.
        return when (mCellViewId) {
            /*viewId*/R.id.cell_config_scan -> 401
            /*viewId*/R.id.cell_config_remote -> 402
            /*viewId*/R.id.cell_config_face -> 403
            /*viewId*/R.id.cell_config_psw -> 404
            /*viewId*/R.id.cell_config_key -> 405
            /*viewId*/R.id.cell_config_keyboard -> 3011
            else -> 0
        }
    }

    private fun getConfigValue(mCellViewId: Int): String {
        val configType = mapCellToConfigType(mCellViewId)
        // The first entry with the matching type wins; a missing list, a missing entry or a null
        // value all yield defaultValue.
        val configValue = deviceBody.configs?.find {
            it.type == configType
        }?.value ?: defaultValue
        return configValue
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the cell text and deviceBody unchanged.
        if (Activity.RESULT_OK != resultCode) return
        if (requestCode == 2146) {
            val content: String? = data?.getStringExtra("extra_content")
            // When the text is null the cell shows defaultValue, while setConfigs below receives
            // the null itself.
            mClickCellView.setStyleText(
                getString(
                    /*res*/R.string.close_door_after_second_format,
                    (content ?: /*value*/defaultValue)
                )
            )
            // The config type comes from the tapped cell's view id, e.g. cell_config_key gives
            // 405.
            val configType = mapCellToConfigType(mClickCellView.id)
            deviceBody.setConfigs(configType, null, content)
        }
    }
}
