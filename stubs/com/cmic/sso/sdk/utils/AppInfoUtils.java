// Stand-in for the carrier quick-login SDK's AppInfoUtils (com.cmic.sso, not served).
package com.cmic.sso.sdk.utils;

import android.content.Context;

public class AppInfoUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
