package com.pelnono.location.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import com.pelnono.base.App

/** The device's position from the system's location providers, and the address of a point from its geocoder. */
class LocationUtils private constructor() {

    interface OnLocationChangeListener {
        fun getLastKnownLocation(location: Location?)
        fun onLocationChanged(location: Location?)
        fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
    }

    companion object {
        val instance: LocationUtils by lazy { LocationUtils() }
    }

    private var manager: LocationManager? = null
    private var updates: LocationListener? = null

    /** Opens the location settings under request code 1; [onFailed] runs when there are none to open. */
    fun openGps(activity: Activity, onFailed: () -> Unit) {
        try {
            activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
        } catch (e: ActivityNotFoundException) {
            onFailed()
        }
    }

    /** Hands [listener] the last known fix, then the fixes of the best enabled provider until [stopLocation]. */
    @SuppressLint("MissingPermission")
    fun startLocation(context: Context, minTime: Long, minDistance: Float, listener: OnLocationChangeListener) {
        stopLocation()
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = lm.getProviders(true).firstOrNull { it == LocationManager.GPS_PROVIDER }
            ?: lm.getProviders(true).firstOrNull() ?: return
        listener.getLastKnownLocation(lm.getLastKnownLocation(provider))
        val updates = object : LocationListener {
            override fun onLocationChanged(location: Location) = listener.onLocationChanged(location)
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = listener.onStatusChanged(provider, status, extras)
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        lm.requestLocationUpdates(provider, minTime, minDistance, updates)
        manager = lm
        this.updates = updates
    }

    fun stopLocation() {
        updates?.let { manager?.removeUpdates(it) }
        updates = null
        manager = null
    }

    /** Whether the user has location switched on. */
    fun isLocationEnabled(): Boolean =
        (App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled

    /** The address of the point, or null when the geocoder knows none. */
    fun getAddress(latitude: Double, longitude: Double): Address? = try {
        Geocoder(App.instance).getFromLocation(latitude, longitude, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    }
}
