/*
 * A functional interface, so a Kotlin lambda can stand in for it, and it receives an AMapLocation.
 */
package com.pelnono.imbase.listener

import com.amap.api.location.AMapLocation

fun interface LocationCallback {
    fun callBack(aMapLocation: AMapLocation)
}
