package com.pelnono.monitor.utils

import com.pelnono.base.App

/** Time units and the files that camera recordings and snapshots are saved in. */
object MonitorConstants {
    fun secondsPerHour() = 3600
    fun secondsPerMinute() = 60
    fun paddingThreshold() = 10

    private fun dir(name: String) = "${App.instance.getExternalFilesDir(null)?.absolutePath}/monitor/$name/"

    fun recordDirForType1() = dir("record/hik") + "${System.currentTimeMillis()}.mp4"
    fun recordDirForType3() = dir("record/dahua") + "${System.currentTimeMillis()}.mp4"
    fun recordDirDefault() = dir("record") + "${System.currentTimeMillis()}.mp4"
    fun snapshotDir() = dir("snapshot") + "${System.currentTimeMillis()}.jpg"
}
