package com.pelnono.hugou.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The id this device signs in with: the phone's IMEI once it may be read, else the Android id.
 */
public class ImeiManager {
    private static final ImeiManager INSTANCE = new ImeiManager();

    private String imei;

    public static ImeiManager getInstance() {
        return INSTANCE;
    }

    /** Reads the IMEI; without the phone-state permission the Android id stands for it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String readImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = manager == null ? null : manager.getImei();
        } catch (RuntimeException e) {
            imei = null;
        }
        if (imei == null || imei.isEmpty()) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /** The id read last, read now when it was not yet. */
    public String getImei(Context context) {
        return imei != null ? imei : readImei(context);
    }
}
