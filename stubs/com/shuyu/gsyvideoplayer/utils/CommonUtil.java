// Stands in for GSYVideoPlayer's CommonUtil (not served): the status and navigation bars' heights as the system gives them, a byte rate and a play time as text.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Bytes per second as "N KB/s", or "N MB/s" from a megabyte up. */
    public static String getTextSpeed(long speed) {
        if (speed >= 1024 * 1024) return String.format(java.util.Locale.US, "%.2f MB/s", speed / 1048576.0);
        return String.format(java.util.Locale.US, "%d KB/s", speed / 1024);
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String stringForTime(int timeMs) {
        int total = timeMs / 1000;
        int hours = total / 3600;
        if (hours > 0) return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, total / 60 % 60, total % 60);
        return String.format(java.util.Locale.US, "%02d:%02d", total / 60 % 60, total % 60);
    }
}
