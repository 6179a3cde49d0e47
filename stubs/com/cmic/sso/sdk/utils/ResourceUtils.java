// Stand-in for the carrier quick-login SDK's ResourceUtils (com.cmic.sso, not served).
package com.cmic.sso.sdk.utils;

import android.content.Context;

public class ResourceUtils {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
