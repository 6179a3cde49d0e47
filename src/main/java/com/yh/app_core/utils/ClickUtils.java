package com.yh.app_core.utils;

import android.view.View;

/**
 * Drops repeated taps: a click counts only when the last counted click is at least
 * {@link #MIN_CLICK_INTERVAL} ms ago. Every check answers true for a click to handle.
 */
public class ClickUtils {
    public static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    public static final long LONG_CLICK_INTERVAL = 1000;
    private static long lastLongClickTime;

    public static synchronized boolean isValidClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL && now >= lastClickTime) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** The same filter with its own clock and a {@link #LONG_CLICK_INTERVAL} ms gap, for taps that start or stop a take. */
    public static synchronized boolean canClickLongInterval(View v) {
        long now = System.currentTimeMillis();
        if (now - lastLongClickTime < LONG_CLICK_INTERVAL && now >= lastLongClickTime) {
            return false;
        }
        lastLongClickTime = now;
        return true;
    }

    public static boolean isFastClick(View v) {
        return isValidClick(v);
    }

    public static boolean canClick(View v) {
        return isValidClick(v);
    }

    public static boolean isNotFastClick(View v) {
        return isValidClick(v);
    }

    public static boolean isClickAllowed(View v) {
        return isValidClick(v);
    }

    public static boolean isClickValid(View v) {
        return isValidClick(v);
    }

    public static boolean allowClick(View v) {
        return isValidClick(v);
    }

    public static boolean isValidClickStrict(View v) {
        return isValidClick(v);
    }

    public static boolean allowFastClick(View v) {
        return isValidClick(v);
    }

    public static boolean isValidTap(View v) {
        return isValidClick(v);
    }

    public static boolean isSingleClick(View v) {
        return isValidClick(v);
    }
}
