/*
 * A location callback that only writes a log line. It never reads the coordinates it receives.
 */
package com.pelnono.imbase.ui.activity

import com.amap.api.location.AMapLocation
import com.pelnono.imbase.listener.LocationCallback
import com.yh.app_core.log.Logger

class ChatActivityCreateMapShare1 : LocationCallback {

    override fun callBack(aMapLocation: AMapLocation) {
        Logger.log("sgl", "getMyLocation")
    }
}
