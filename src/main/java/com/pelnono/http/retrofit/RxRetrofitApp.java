package com.pelnono.http.retrofit;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/**
 * The application the HTTP layer works in, and whether it is a debug build.
 */
public class RxRetrofitApp {

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static boolean isDebug() {
        return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
