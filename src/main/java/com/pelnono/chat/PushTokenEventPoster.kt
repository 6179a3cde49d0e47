/*
 * Posts each token it receives as a GetPushTokenEvent with code 2 on the default EventBus; ChatApp
 * passes the shared instance as its Huawei token callback.
 */
package com.pelnono.chat

import com.pelnono.im.model.GetPushTokenEvent
import org.greenrobot.eventbus.EventBus

internal class PushTokenEventPoster : (String) -> Unit {
    override fun invoke(token: String) {
        val event = GetPushTokenEvent(2, token)
        EventBus.getDefault().run {
            post(event)
        }
    }

    companion object {
        val instance = PushTokenEventPoster()
    }
}
