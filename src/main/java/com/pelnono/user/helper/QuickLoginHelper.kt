package com.pelnono.user.helper

import android.app.Activity
import com.cmic.sso.sdk.auth.AuthnHelper
import com.pelnono.base.App
import com.pelnono.user.ui.AgreementActivity

/**
 * One-tap login with the carrier's token: subclasses send the token to the server.
 */
abstract class QuickLoginHelper {

    abstract fun loginWithToken(
        context: Activity?,
        securityphone: String,
        token: String,
        onResponse: (Activity?, Boolean, Any?) -> Unit
    )

    /** The login request body: the carrier's masked number and its token. */
    fun buildLoginParams(securityphone: String, token: String): Any =
        hashMapOf("securityphone" to securityphone, "token" to token)

    companion object {
        /** Closes the carrier's login and SMS pages if they are open. */
        fun onDestroy() {
            val helper = AuthnHelper.getInstance(App.instance)
            helper.quitAuthActivity()
            helper.quitSmsActivity()
        }

        fun toRegister(context: Activity, account: String, hgNum: String?) {
            AgreementActivity.startActivity(context, account, hgNum)
        }
    }
}
