/*
 * Collects a device name plus WiFi SSID and password, and returns them to the caller as a
 * `BlufiConfigureParams` in the activity result. The SSID row starts with the phone's current WiFi
 * name. Its right icon opens `SelectWiFiActivity`, whose result replaces the SSID. Submitting
 * needs a non-empty device name, then puts the name and params into the result intent and closes
 * the screen.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityEditDeviceWifiBinding
import com.pelnono.monitor.utils.WifiMangerUtils
import blufi.espressif.params.BlufiConfigureParams

class EditDeviceWifiConfigActivity :
    BaseBindActivity<ActivityEditDeviceWifiBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_edit_device_wifi

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.select_wifi_connect_title)

        // Fills the name field from the "name" extra, which `startActivityForActivity` sets and
        // which may be null.
        b.deviceNameRow.setEditText(intent.getStringExtra("name"))

        // Starts with the SSID reported by `WifiMangerUtils`, so the user only has to pick a
        // network to change it.
        b.wifiNameRow.setStyleText(WifiMangerUtils.getInstance().wifiSSID)
        b.wifiNameRow.setIconRightToText(
            R.string.select_wifi_text,
            R.styleable.HugouTextSize_H4,
            R.styleable.app_color_attrs_platformWorkColor
        )
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.bind_device_base_info, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener(SubmitClickListener())
        // Both listener classes only forward to methods, so taps go through the same paths as
        // direct calls.
        b.wifiNameRow.setIconRightClick { WifiSelectClickListener().invoke() }
    }

    private inner class SubmitClickListener : () -> Unit {
        override fun invoke() {
            saveWifiConfig()
        }
    }

    private inner class WifiSelectClickListener : () -> Unit {
        override fun invoke() {
            SelectWiFiActivity.startActivityForResult(this@EditDeviceWifiConfigActivity)
        }
    }

    private fun saveWifiConfig() {
        // Only the device name is required, and the warning text takes the row's own label.
        if (b.deviceNameRow.getEditTextContent().isEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.deviceNameRow.getLabelText()
                )
            )
            return
        }

        val configureParams = BlufiConfigureParams()
        configureParams.setOpMode(1)
        // The SSID goes in as bytes from the displayed text, encoded with Kotlin's default UTF-8.
        configureParams.setStaSSIDBytes(
            b.wifiNameRow.getStyleText().toString().toByteArray()
        )
        // The password is passed as typed, with no check, so an empty password is allowed.
        configureParams.setStaPassword(b.wifiPasswordRow.getEditTextContent())

        // This writes into the intent that started the activity, so the "name" extra it came with
        // is overwritten with the edited value.
        intent.putExtra("name", b.deviceNameRow.getEditTextContent())
        intent.putExtra(
            "extra_data_model", configureParams
        )

        setResult(Activity.RESULT_OK, intent)
        // Closes through `AppManager` rather than calling `finish` directly.
        AppManager.instance().removeActivity(this@EditDeviceWifiConfigActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result with request code 20610 is used; a missing `ScanResult` leaves
        // the SSID row as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 20610) {
            val entity: ScanResult? = data?.getParcelableExtra("extra_data_model")

            entity?.let {
                b.wifiNameRow.setStyleText(it.SSID)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 20513

        fun startActivityForActivity(
            activity: Activity,
            deviceName: String?
        ) {
            // Callers get the result in their `onActivityResult` under `REQUEST_CODE`.
            val intent = Intent(activity, EditDeviceWifiConfigActivity::class.java).apply {
                putExtra("name", deviceName)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
