package com.yh.app_core.utils;

import android.view.View;

/** Same repeat-tap filter as {@link ClickUtils}. */
public class ClickUtil {
    public static boolean isValidClick(View v) {
        return ClickUtils.isValidClick(v);
    }
}
