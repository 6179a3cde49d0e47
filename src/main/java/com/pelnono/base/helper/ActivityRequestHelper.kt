package com.pelnono.base.helper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelnono.base.utils.Permission

/**
 * Asks for the permission groups that the callers number (2 camera, 3 and 4 storage, 6 location,
 * 8 microphone) and runs the action when all of them are held; otherwise the system asks the user.
 */
object ActivityRequestHelper {

    private fun permissionsOf(type: Int): Array<String> = when (type) {
        2 -> Permission.CAMERAS
        3, 4 -> Permission.STORAGE
        6 -> Permission.LOCATION
        8 -> Permission.AUDIO
        else -> arrayOf()
    }

    fun request(activity: Activity, type: Int, requestCode: Int, granted: () -> Unit) =
        requestPermissions(activity, listOf(type), requestCode, granted)

    fun requestPermission(context: Context, type: Int, requestCode: Int, granted: () -> Unit) =
        requestPermissions(context, listOf(type), requestCode, granted)

    fun requestPermissions(context: Context, types: List<Int>, requestCode: Int, granted: () -> Unit) {
        val missing = types.flatMap { permissionsOf(it).asList() }.distinct()
            .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) granted()
        else if (context is Activity) ActivityCompat.requestPermissions(context, missing.toTypedArray(), requestCode)
    }
}
