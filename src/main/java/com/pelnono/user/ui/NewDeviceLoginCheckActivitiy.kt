/*
 * Reuses the parent login-check screen to confirm a new-device login, sending its scan and confirm
 * steps through DeviceQrCodeViewModel. getPhoneRequire sends the key, avatar and nickname through
 * scanCode, and confirmQrCode passes the code to confirmScan. The confirmResult observer then
 * removes this activity on success or shows an error toast on failure.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.model.param.PhoneRequireParam
import com.pelnono.user.viewmodel.DeviceQrCodeViewModel

class NewDeviceLoginCheckActivitiy :PcLoginCheckActivity() {
    private val deviceQrCodeViewModel by viewModels<DeviceQrCodeViewModel>()

    override fun bindEventListener() {
        super.bindEventListener()
        // Registered after the parent's listeners, with this activity as lifecycle owner.
        deviceQrCodeViewModel.confirmResult.observe(this){b: Boolean ->
            if (b){
                AppManager.instance().removeActivity(this)
            }else{
                ToastUtils.error(R.string.operation_failed)
            }
        }
    }

    override fun confirmQrCode(it: String) {
        deviceQrCodeViewModel.confirmScan(it)
    }

    override fun getPhoneRequire() {
        deviceQrCodeViewModel.scanCode(PhoneRequireParam(key, myUserInfo.avatar, myUserInfo.nickName))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Set after super.initView, so this text overrides any prompt the parent sets.
        b.tvRequire.text = getString(R.string.hugou_new_device_login_confirm)
    }

    companion object {
        private const val KEY = "key"
        fun startActivity(context: Activity, key: String) {
            val intent = Intent(context, NewDeviceLoginCheckActivitiy::class.java)
            intent.putExtra(KEY, key)
            // The result returns to the calling activity under request code 1234.
            context.startActivityForResult(intent, 1234)
        }
    }
}
