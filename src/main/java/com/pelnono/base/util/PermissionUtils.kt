/*
 * Wraps XXPermissions to request location permissions when they are missing and to check whether a
 * location provider is on. One shared instance comes from getInstance through the holder object.
 * Denials go to PermissionCallback, which may first finish the activity and then either opens the
 * permission settings or shows a failure snackbar.
 */
package com.pelnono.base.util

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions

class PermissionUtils {

    private object SingletonHolder {
        private val instance = PermissionUtils()

        fun getInstance(): PermissionUtils {
            return SingletonHolder.instance
        }
    }

    /**
     * Requests only when some location permission is missing, and always passes shouldFinish
     * false, so the activity stays open on denial.
     */
    fun checkAndRequest(activity: Activity) {
        if (!XXPermissions.isHasPermission(
                activity,
                *PermissionGroups.locationPermissions
            )
        ) {
            requestPermissions(
                activity,
                false,
                *PermissionGroups.locationPermissions
            )
        }
    }

    private class PermissionCallback(
        private val shouldFinish: Boolean,
        private val activity: Activity
    ) :
        OnPermission {
        /**
         * A grant needs no follow-up, so this callback does nothing.
         */
        override fun hasPermission(
            granted: List<String>,
            all: Boolean
        ) {
        }

        override fun noPermission(
            denied: List<String>,
            never: Boolean
        ) {
            // In both branches the activity is finished, if requested, before settings open or the
            // snackbar shows.
            if (never) {
                if (shouldFinish) {
                    activity.finish()
                }
                XXPermissions.gotoPermissionSettings(activity)
            } else {
                if (shouldFinish) {
                    activity.finish()
                }
                SnackBarUtils.showSnackBar("获取权限失败")
            }
        }
    }

    private fun requestPermissions(
        activity: Activity,
        shouldFinish: Boolean,
        vararg permissions: String
    ) {
        XXPermissions.with(activity).permission(*permissions)
            .request(PermissionCallback(shouldFinish, activity))
    }

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val networkProvider =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The network provider or the GPS provider being enabled is enough to count as on.
        return networkProvider || gpsProvider
    }

    companion object {
        fun getInstance(): PermissionUtils {
            return SingletonHolder.getInstance()
        }
    }
}
