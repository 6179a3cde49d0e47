/*
 * Static helpers for two checks: whether the system reports a connected active network, and
 * cutting a URL down to its scheme and host. The network check returns false in every failure
 * case.
 */
package com.pelnono.http.retrofit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yh.app_core.log.Logger;

/**
 * @描述： app util
 */
public class AppUtil {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                // The network counts as available only when an active network exists, reports
                // connected, and its state is CONNECTED.
                return info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return false;
        }
        return false;
    }

    private AppUtil() {
    }

    public static String getBasUrl(String url) {
        String head = "";
        int index = url.indexOf("://");
        if (index != -1) {
            head = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }
        index = url.indexOf('/');
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return head + url;
    }
}
