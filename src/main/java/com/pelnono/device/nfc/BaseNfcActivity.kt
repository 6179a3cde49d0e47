/*
 * Base for activities that read NFC tags: while both switches are on, and they default to true,
 * each resume asks the shared NfcManager about hardware and state, then enables foreground
 * dispatch, prompts to open settings, or shows an error toast, and each pause disables dispatch
 * again.
 */
package com.pelnono.device.nfc

import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.nfc.util.NfcManager

abstract class BaseNfcActivity<V : ViewDataBinding> : BaseBindActivity<V>() {

    private var foregroundEnabled = true//前台分发是否开启
    private var nfcCheckEnabled = true//nfc检测开关

    //nfc检测是否开启
    fun isNfcCheckEnabled() = nfcCheckEnabled

    //前台分发是否开启总开关
    protected fun isForegroundEnabled() = foregroundEnabled

    //是否开启检测.
    protected fun setNfcCheckEnabled(check: Boolean) {
        nfcCheckEnabled = check
    }

    //是否开启分发
    fun setForegroundEnabled(check: Boolean) {
        foregroundEnabled = check
    }

    override fun onResume() {
        super.onResume()
        // Dispatch is enabled only when the device has NFC and it is switched on; on unsupported
        // hardware a toast is shown and nothing is registered.
        if (foregroundEnabled && nfcCheckEnabled) {
            val nfcManager = NfcManager.instance
            if (nfcManager.isNfcSupported()) {
                val nfcEnabled = nfcManager.isNfcEnabled()
                if (nfcEnabled) {
                    nfcManager.enableDispatch(this)
                } else {
                    showNfcDisabledDialog()
                }
            } else {
                ToastUtils.error(R.string.phone_not_support_nfc_function)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (foregroundEnabled && nfcCheckEnabled) {
            // Foreground dispatch has to be released before the activity leaves the foreground, so
            // this runs under the same flag test as onResume.
            NfcManager.instance.disableDispatch(this)
        }
    }

    private fun showNfcDisabledDialog() {
        val callDialog = CommonConfirmDialog(this)
        callDialog.setTitle("NFC未开启")
        callDialog.setData("未启动NFC,请到设置中启用")
        // Confirming opens the system NFC settings; when the user returns, onResume runs the check
        // again.
        callDialog.setSureResponse {
            startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
        }
        callDialog.show()
    }


}
