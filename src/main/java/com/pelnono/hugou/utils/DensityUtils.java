package com.pelnono.hugou.utils;

import android.content.Context;

/**
 * Screen sizes and dp to px in pixels of the context's display.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen height, less the status bar unless withStatusBar. */
    public static int getHeight(Context context, boolean withStatusBar) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return withStatusBar ? height : height - getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
