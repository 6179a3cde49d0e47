/*
 * Lets the user rename a device: it is started for a result with a DeviceInfo and a device id, and
 * it prefills an input with the current title. submit saves the entered text in submittedTitle,
 * then asks ModifyDeviceNameViewModel to send it with the id. When getNameResult emits, the
 * observer writes that title into deviceInfo and returns deviceInfo and the id with RESULT_OK,
 * then finishes. A TextWatcher keeps the confirm button dimmed and unclickable while the input is
 * empty.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityModifyDeviceNameBinding
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.ModifyDeviceNameParam
import com.pelnono.user.viewmodel.ModifyDeviceNameViewModel
import com.yh.app_core.log.Logger

class ModifyDeviceNameActivity : BaseBindActivity<ActivityModifyDeviceNameBinding>() {

    companion object {
        const val EXTRA_DATA = "extra_data"
        const val RETURN_DATA = "return_data"
        const val DEVICE_ID = "id"

        /**
         * The caller receives RETURN_DATA and DEVICE_ID back in onActivityResult under the same
         * requestCode.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int, deviceInfo: DeviceInfo, id: Long) {
            val intent = Intent(activity, ModifyDeviceNameActivity::class.java)
            intent.putExtra(EXTRA_DATA, deviceInfo)
            intent.putExtra(DEVICE_ID, id)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    lateinit var deviceInfo: DeviceInfo
    private lateinit var viewModel: ModifyDeviceNameViewModel
    var deviceId: Long = 0L

    /**
     * Keeps the text from the last submit, so the observer reports what was sent even if the field
     * was edited afterwards.
     */
    private var submittedTitle: String = ""

    /**
     * Backed directly by the EditText with no separate storage; a write also fires the
     * TextWatcher.
     */
    private var inputText: String
        get() = b.etInputText.text.toString()
        set(inputText) {
            b.etInputText.setText(inputText)
        }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.btnSureSubmit, b.etInputText)
        b.etInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every change, including the programmatic prefill, passes the new length on; for
                // example, clearing the field gives 0, which disables the button.
                s?.let { setBtnSureView(s.length) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }
        })
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {

        override fun onSingleClick(v: View) {
            when (v) {
                b.etInputText -> {
                    b.etInputText.setCursorVisible(true)
                }
                b.btnSureSubmit -> {
                    submit()
                }
            }
        }
    }

    private fun submit() {
        val param = ModifyDeviceNameParam()
        param.id = deviceId
        // The text is captured before the request is made, so the result observer always has a
        // value to return.
        submittedTitle = inputText
        param.title = submittedTitle
        viewModel.modifyDeviceName(param)
    }

    override fun getIntentData() {
        super.getIntentData()
        deviceInfo = intent.getSerializableExtra(EXTRA_DATA) as DeviceInfo
        deviceId = intent.getLongExtra(DEVICE_ID, 0)
    }

    override fun getLayoutId() = R.layout.activity_modify_device_name

    override fun initValue() {
        super.initValue()
        deviceInfo?.let {
            title = deviceInfo.title
            setHeadTitle(title)
            // A null title prefills an empty field.
            inputText = deviceInfo.title ?: ""
        }
        viewModel = ViewModelProviders.of(this).get(ModifyDeviceNameViewModel::class.java)
        // The emitted value is never read; any emission is treated as a successful rename.
        viewModel.getNameResult().observe(this, Observer {
            // The returned title is the one that was sent with the request.
            deviceInfo.title = submittedTitle
            // The launch intent is reused as the result, so it still carries the original
            // EXTRA_DATA alongside these extras.
            intent.putExtra(RETURN_DATA, deviceInfo)
            intent.putExtra(DEVICE_ID, deviceId)
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    /**
     * 设置确定按钮的样式
     */
    fun setBtnSureView(size: Int) { //设置确定按钮的样式
        // Any length above zero enables the button at full opacity; zero makes it unclickable at
        // half opacity.
        b.btnSureSubmit.isClickable = size > 0
        b.btnSureSubmit.setAlpha(if (size > 0) 1.0f else 0.5f)
    }


}
