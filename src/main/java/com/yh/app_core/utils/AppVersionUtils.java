package com.yh.app_core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {
    /** The installed version code, or 0 when the package cannot be read. */
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
