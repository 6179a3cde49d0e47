/*
 * Lets the user rename a device: the DeviceInfo and list position come from the intent, and the
 * edit field starts with the current title. Submitting sends the device id and the edited text to
 * the view model. When the view model posts a name result, the field text is written back into
 * DeviceInfo and returned with the position as RESULT_OK. The submit button is clickable only
 * while the field is non-empty.
 */
package com.pelnono.security

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityModifyDeviceNameBinding
import com.pelnono.user.model.param.ModifyDeviceNameParam
import com.pelnono.user.viewmodel.ModifyDeviceNameViewModel

/**
 * 修改设备名称
 */
class ModifyDeviceNameActivity : BaseBindActivity<ActivityModifyDeviceNameBinding>() {

    private val viewModel: ModifyDeviceNameViewModel by viewModels()

    /**
     * Set only in getIntentData, so any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var deviceInfo: DeviceInfo

    /**
     * Returned unchanged in the result, and 0 when the intent has no such extra.
     */
    var position: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_device_name
    }

    override fun initValue() {
        super.initValue()
        title = deviceInfo.title
        setHeadTitle(title)

        setInputText(deviceInfo.title)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.btnSureSubmit.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.modifyDeviceName(
                    ModifyDeviceNameParam().apply {
                        // A null id is sent as 0.
                        id = deviceInfo.id ?: 0
                        title = getInputText()
                    }
                )
            }
        })

        b.etInputText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                b.etInputText.isCursorVisible = true
            }
        })

        b.etInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Every edit updates the button, so clearing the field gives length 0 and
                    // disables it.
                    updateSubmitButton(s.length)
                }
            }

        })
    }

    private fun updateSubmitButton(inputLength: Int) {
        // Length 3 gives a clickable button at full opacity, and length 0 gives one that is not
        // clickable at half opacity.
        b.btnSureSubmit.isClickable = inputLength > 0
        b.btnSureSubmit.alpha = if (inputLength > 0) 1f else 0.5f
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or is not a DeviceInfo.
        deviceInfo = intent.getSerializableExtra("extra_data") as DeviceInfo
        position = intent.getIntExtra("position", 0)
    }

    override fun getData() {
        super.getData()
        // Each emitted value triggers finishWithResult, which takes the title from the field
        // rather than from the emitted value.
        viewModel.getNameResult().observe(this, {
            finishWithResult(it)
        })
    }

    private fun getInputText(): String {
        return b.etInputText.text.toString()
    }

    private fun setInputText(inputText: String) {
        b.etInputText.setText(inputText)
    }

    private fun finishWithResult(deviceName: String) {
        deviceInfo.title = getInputText()

        val intent = intent

        // The launching intent is reused, so its original extras go back along with return_data.
        intent.putExtra("return_data", deviceInfo)
        intent.putExtra("position", position)
        setResult(Activity.RESULT_OK, intent)
        // setResult runs before this call, so the result is already set when AppManager removes
        // the activity.
        AppManager.instance()
            .removeActivity(this@ModifyDeviceNameActivity)
    }
}
