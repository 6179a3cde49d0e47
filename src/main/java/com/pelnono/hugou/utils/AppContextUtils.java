package com.pelnono.hugou.utils;

import android.Manifest;

/** The runtime permissions that each of the older screens asks for. */
public class AppContextUtils {
    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static String[] getAlbumPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static String[] getFilePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getFacePermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /** Registering reads the phone's identity. */
    public static String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }
}
