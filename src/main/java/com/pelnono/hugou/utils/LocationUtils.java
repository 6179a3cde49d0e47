package com.pelnono.hugou.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/** The device's location service, as the older version's map and location screens ask about it. */
public class LocationUtils {
    private static final LocationUtils INSTANCE = new LocationUtils();

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    /** Whether GPS or the network can locate the device. */
    public boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Asks for the fine-location permission when the app does not hold it yet. */
    public void checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
    }

    public void requestLocationPermission(Activity activity) {
        checkPermission(activity);
    }

    /** Told whether the permissions were granted, and if not, whether one was denied for good. */
    public interface PermissionCallback {
        void onPermissionResult(boolean granted, boolean deniedForever, boolean killProcess);
    }

    /** Asks for the permissions and tells the callback the answer. */
    public void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                callback.onPermissionResult(true, false, false);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                callback.onPermissionResult(false, !deniedForever.isEmpty(), false);
            }
        }).request();
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        requestPermission(activity, callback, permissions);
    }
}
