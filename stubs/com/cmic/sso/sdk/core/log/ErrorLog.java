// Stand-in for the carrier quick-login SDK's ErrorLog (com.cmic.sso, not served): logs the error.
package com.cmic.sso.sdk.core.log;

import android.util.Log;

public class ErrorLog {
    public static void add(Throwable e) {
        Log.e("ErrorLog", "sdk error", e);
    }
}
