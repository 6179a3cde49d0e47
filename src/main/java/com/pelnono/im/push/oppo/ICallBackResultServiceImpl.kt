/*
 * Receives OPPO push SDK result callbacks: a successful registration turns the registration id
 * into a token event, and every other callback only logs under the AppToken tag.
 */
package com.pelnono.im.push.oppo

import org.greenrobot.eventbus.EventBus
import com.heytap.msp.push.callback.ICallBackResultService
import com.pelnono.base.App
import com.pelnono.im.model.GetPushTokenEvent
import com.yh.app_core.log.Logger

/**
 * type is copied into each GetPushTokenEvent, so subscribers can tell which source produced the
 * token.
 */
class ICallBackResultServiceImpl(val type: Int) : ICallBackResultService {
    override fun onGetNotificationStatus(p0: Int, p1: Int) {
        Logger.logWithTag("AppToken","oppo onGetNotificationStatus   $p0 $p1")
    }

    override fun onUnRegister(p0: Int) {
        Logger.logWithTag("AppToken","oppo onUnRegister $p0")
    }

    override fun onError(p0: Int, p1: String?) {
        Logger.logWithTag("AppToken","oppo onError   $p0 $p1")
    }

    override fun onGetPushStatus(p0: Int, p1: Int) {
        Logger.logWithTag("AppToken","oppo onGetPushStatus   $p0 $p1")
    }

    override fun onSetPushTime(p0: Int, p1: String?) {
        Logger.logWithTag("AppToken","oppo onSetPushTime failed $p0 $p1")
    }

    override fun onRegister(p0: Int, regId: String?) {
        // Code 0 means success: a non-null id is posted on the default EventBus and a null id is
        // silently dropped. Any other code logs the failure and calls initPushSdk again.
        if (p0 == 0) {
            regId?.run {
                EventBus.getDefault().post(GetPushTokenEvent(type, this))
            }
        } else {
            Logger.logWithTag("AppToken","oppo registerId failed $p0 $regId")
            App.getInstance().initPushSdk()
        }
    }

}
