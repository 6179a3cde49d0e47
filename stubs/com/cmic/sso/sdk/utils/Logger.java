// Stand-in for the carrier quick-login SDK's Logger (com.cmic.sso, not served).
package com.cmic.sso.sdk.utils;

import android.util.Log;

public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
