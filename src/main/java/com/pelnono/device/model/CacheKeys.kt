package com.pelnono.device.model

import com.pelnono.base.App

/** The local cache keys of the monitors previewed, one list per user and per screen. */
object CacheKeys {
    object keys {
        fun deviceMainKey(): String = "local_preview_monitor_device_main_" + App.instance.getUserInfo.id

        fun defaultKey(): String = "local_preview_monitor_" + App.instance.getUserInfo.id
    }
}
