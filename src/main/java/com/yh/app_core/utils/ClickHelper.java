package com.yh.app_core.utils;

import android.view.View;

/** Same repeat-tap filter as {@link ClickUtils}: true for a click to handle. */
public class ClickHelper {
    public static boolean isFastClick(View v) {
        return ClickUtils.isValidClick(v);
    }
}
