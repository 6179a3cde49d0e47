// Stand-in for the carrier quick-login SDK's PreferenceUtils (com.cmic.sso, not served).
package com.cmic.sso.sdk.utils;

import android.content.Context;

public class PreferenceUtils {
    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
