package com.pelnono.hugou.utils;

import android.content.Context;
import android.os.Build;

import com.pelnono.hugou.model.param.DeviceInfo;

/**
 * What the sign-in and registration requests tell the server of this device.
 */
public class DeviceInfoUtils {

    /** The device's id (ImeiManager's), its make and model, and its Android version. */
    public static DeviceInfo getDeviceInfo(Context context) {
        return new DeviceInfo(getDeviceUid(context), Build.BRAND + " " + Build.MODEL, "Android", Build.VERSION.RELEASE);
    }

    public static String getDeviceUid(Context context) {
        return ImeiManager.getInstance().getImei(context);
    }
}
