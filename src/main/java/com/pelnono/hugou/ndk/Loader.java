/*
 * Loads the native library "yhsdk", returning true on success and false after logging any
 * Throwable thrown by the load.
 */
package com.pelnono.hugou.ndk;

import android.util.Log;

public class Loader {
    protected static final String TAG = "PELNONO";
    public static boolean load() {
        boolean bRet = false;

        try {
            System.loadLibrary("yhsdk");
            Log.d(TAG, "Load libyhsdk.so successful!");

            bRet = true;
        } catch (Throwable e) {
            Log.e(TAG, "Load libyhsdk.so failure!");
            e.printStackTrace();
        }
        return bRet;
    }
}
