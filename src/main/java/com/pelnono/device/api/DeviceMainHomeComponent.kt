package com.pelnono.device.api

import android.app.Activity

/** Opens the devices home page of a user (or a community) from other modules. */
interface DeviceMainHomeComponent {
    fun start(activity: Activity, belongPk: String?, belongName: String?, belongType: Int)
}
