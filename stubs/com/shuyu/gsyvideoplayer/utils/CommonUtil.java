// Stands in for GSYVideoPlayer's CommonUtil (not served): the status bar's height as the system gives it.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A transfer speed for the bytes moved in one second: "512 B/s", "1.5 KB/s", "2.0 MB/s". */
    public static String getTextSpeed(long speed) {
        if (speed < 1024) return speed + " B/s";
        if (speed < 1024 * 1024) return String.format(java.util.Locale.US, "%.1f KB/s", speed / 1024f);
        return String.format(java.util.Locale.US, "%.1f MB/s", speed / 1024f / 1024f);
    }
}
