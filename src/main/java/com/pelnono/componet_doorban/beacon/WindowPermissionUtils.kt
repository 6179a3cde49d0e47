package com.pelnono.componet_doorban.beacon

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Told whether the overlay permission is granted once the user has been asked. */
interface PermissionResultCallback {
    fun permissionResult(isOpen: Boolean)
}

/** The overlay (draw over other apps) permission the beacon service needs to open doors in the background. */
object WindowPermissionUtils {
    fun hasPermission(activity: Activity): Boolean = Settings.canDrawOverlays(activity)

    /** Opens the system page for the permission and reports what is granted now. */
    fun requestPermission(activity: Activity, callback: PermissionResultCallback) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
        callback.permissionResult(hasPermission(activity))
    }
}
