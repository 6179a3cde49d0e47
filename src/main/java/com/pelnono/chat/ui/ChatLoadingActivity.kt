/*
 * Loading screen that answers two authorization hooks from LoadingActivity, either opening a
 * message-transfer picker or registering a token.
 */
package com.pelnono.chat.ui

import android.app.Activity
import com.pelnono.imbase.ui.activity.select.SelectTransferMsgActivity
import com.pelnono.user.relation.AuthManager
import com.pelnono.user.ui.LoadingActivity
import com.yh.app_core.log.Logger

class ChatLoadingActivity : LoadingActivity() {
    override fun enterpriseAgreeImAuth(applyAuthCmd: Int) {
        SelectTransferMsgActivity.startActivity(
            context as Activity, arrayListOf(), 9, applyAuthCmd
        )
    }

    override fun gouDriveAgreeImAuth() {
        // The "token" extra goes to AuthManager only when the intent carries it; a missing extra
        // is skipped.
        var url = intent.getStringExtra("token")
        if (url != null) {
            AuthManager.instance.addAuthorization(url)
        }
        Logger.log("sgl", "===============" + applyAuthCmd)
    }
}
