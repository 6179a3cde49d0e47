package com.pelnono.device.model

import com.pelnono.base.App

/** The local cache keys of the monitors previewed, one list per user and per screen. */
object CacheKeys {
    object keys {
        fun deviceMainKey(): String = "local_preview_monitor_device_main_" + App.instance.getUserInfo.id

        fun defaultKey(): String = "local_preview_monitor_" + App.instance.getUserInfo.id
    }

    /** The cameras and NVRs offered for association (LinkedNvrViewModel writes them, the association page reads them), and those left out of an association. */
    fun monitorListKey(): String = "monitor_list_" + App.instance.getUserInfo.id

    fun excludedMonitorListKey(): String = "excluded_monitor_list_" + App.instance.getUserInfo.id

    /** The monitors offered by a confirmed code or a phone number (LinkedNvrViewModel): the same list. */
    val associateMonitorsKey: String get() = monitorListKey()

    /** The cached monitor channels. */
    const val MONITOR_CHANNEL = "monitor_channel"

    object MONITOR_LIST {
        fun key(): String = monitorListKey()
    }
}
