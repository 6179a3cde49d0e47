/*
 * Shows a confirm dialog about turning on the security password and reports back through an
 * optional callback. The confirm button only calls back with 1. The cancel button also sends a
 * status change of 2 to the server. About 10 ms later it calls back with 1 and stores status 2 in
 * App, whether or not the server has answered yet.
 */
package com.pelnono.imbase.group

import android.app.Activity
import android.os.Handler
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.user.api.UserApi
import com.pelnono.user.model.param.ChangeSecurityPswParam

class SecurityPasswordManager {

    fun showOpenPasswordDialog(activity: Activity, back: CommonForDataCallBack<Int>?) {
        val dialog = CommonConfirmDialog(activity)
        dialog.setTitle(activity.getString(R.string.open_pwd))
        dialog.setData(activity.getString(R.string.open_pwd_safety))
        dialog.setCancelText(R.string.dialog_cancle_ignore)
        dialog.setConfirmText(R.string.dialog_sure_open)
        // Handler() posts to the looper of the thread that builds the dialog. Status 2 is stored
        // here and again by SecurityStatusSetter when the server replies.
        dialog.cancelResponse = {
            sendSecurityPasswordChange()
            Handler().postDelayed({
                back?.callBack(1)
                App.instance.setSecurityPasswordStatus(2)
            }, 10)
        }
        // Only the callback fires here; no request is sent and no status is stored.
        dialog.sureResponse = {
            back?.callBack(1)
        }
        dialog.show()
    }

    private fun sendSecurityPasswordChange() {
        UserApi.changeSecurityPasswordStatus(
            AppInfoUtils.getAccountSuffix(),
            App.instance.getUserInfo.key,
            ChangeSecurityPswParam("", 2).getBody()
        ).io_main().subscribeBy(onResponse = SecurityStatusSetter, onFailure = NoopErrorHandler)
    }

    companion object {
        /**
         * The one shared instance is created through the nested holder object.
         */
        val instance: SecurityPasswordManager = InstanceHolder.instance

        private object InstanceHolder {
            val instance = SecurityPasswordManager()
        }
    }

    private object SecurityStatusSetter : (String) -> Unit {
        override fun invoke(message: String) {
            App.instance.setSecurityPasswordStatus(2)
        }
    }

    private object NoopErrorHandler : (String) -> Unit {
        override fun invoke(message: String) {
        }
    }
}
