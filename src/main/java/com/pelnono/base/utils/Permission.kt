package com.pelnono.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The permission groups the screens ask for before a job, and a check for the ones not yet held. */
object Permission {

    @JvmField
    val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** Voice messages: recorded and kept as files. */
    @JvmField
    val AUDIOCHAT = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val CAMERAS = arrayOf(Manifest.permission.CAMERA)

    /** Identity photos: taken with the camera and saved before upload. */
    @JvmField
    val CAMERAS_INDENTIFI = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Bluetooth devices: a scan needs the location permission too. */
    @JvmField
    val BLUE = arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION)

    @JvmField
    val BLUT_TOOTH = BLUE

    /** The Wi-Fi list is only given with the location permission. */
    @JvmField
    val GET_WIFI_LIST = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)

    /** Camera talk-back and recordings: microphone and storage. */
    @JvmField
    val MONITOR_PERMISSION = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val MONITOR_PERMISSION1 = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** True when any of [permissions] is not granted yet. */
    @JvmStatic
    fun lacksPermissions(context: Context, vararg permissions: String): Boolean = permissions.any {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }
}
