/*
 * vivo push receiver that lets the base class handle a notification click and then calls
 * AppRestarter.restart.
 */
package com.pelnono.im.push.vivo

import android.content.Context
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.pelnono.base.AppRestarter

class PushMessageReceiverImpl : OpenClientPushMessageReceiver() {
    override fun onNotificationMessageClicked(context: Context, unvarnishedMessage: UPSNotificationMessage) {
        super.onNotificationMessageClicked(context, unvarnishedMessage)
        AppRestarter.restart()
    }
}
