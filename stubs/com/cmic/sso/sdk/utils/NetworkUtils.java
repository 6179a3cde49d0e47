// Stand-in for the carrier quick-login SDK's NetworkUtils (com.cmic.sso, not served): no carrier server,
// so it is never busy.
package com.cmic.sso.sdk.utils;

import android.content.Context;

public class NetworkUtils {
    public static boolean isServerBusy(Context context) {
        return false;
    }
}
