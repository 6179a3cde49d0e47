package com.pelnono.device.api

import android.app.Activity
import com.pelnono.device.activity.DeviceMainFragment

class DeviceMainHomeImpl : DeviceMainHomeComponent {
    override fun start(activity: Activity, belongPk: String?, belongName: String?, belongType: Int) {
        DeviceMainFragment.startActivity(activity, belongPk, belongName, belongType)
    }
}
