// Stand-in for GSY's debug logger: writes to the Android log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String text) {
        Log.d(TAG, text);
    }

    public static void printfWarning(String text) {
        Log.w(TAG, text);
    }

    public static void printfError(String text) {
        Log.e(TAG, text);
    }
}
