/*
 * Sends a kick-out request built from the activity's device id and the user id tagged on the view,
 * then reports the result through the kick-out toast callbacks.
 */
package com.pelnono.monitor.activity

import android.view.View
import com.pelnono.monitor.net.MonitorApiProvider.monitorApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.device.R

internal class KickOutAction(private val activity : MonitorRlvPageActivity, private val view : View) : () -> Unit {
    override operator fun invoke() {
        val params = HashMap<String, String>()
        // A null device sends an empty id string.
        params["deviceId"] = activity.deviceEntity?.id ?: ""
        params["kickOutUserId"] = view.getTag(R.id.tv_tickOutUser).toString()
        monitorApi.kickOut(params.getBody())
            .io_main()
            .subscribeBy(KickOutSuccessCallback, KickOutErrorCallback, false)
    }
}
