/*
 * Runs the shared scanner, then returns the scanned text to the caller under extra_content with
 * RESULT_OK and removes itself through AppManager.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent

import com.pelnono.base.common.AppManager
import com.pelnono.scan.ui.BaseScanActivity

/**
 * 扫描
 */
class DeviceScanActivity : BaseScanActivity() {

    override fun scanResultHandle(result: String) {
        intent.putExtra("extra_content", result)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    companion object {
        /**
         * Callers receive the scan result under this request code.
         */
        const val REQUEST_CODE = 0x5025
        fun startActivityForResult(activity: Activity) {
            val intent = Intent(activity, DeviceScanActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
