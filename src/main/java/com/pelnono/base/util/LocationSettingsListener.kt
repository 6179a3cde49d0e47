/*
 * Dialog button listener that opens the system location-source settings screen from the given
 * activity, using startActivityForResult with request code 1.
 */
package com.pelnono.base.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * 打开定位设置的button click listener
 */
internal class LocationSettingsListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivityForResult(intent, 1)
    }
}
