package com.chinalwb.are;

import android.content.Context;

public class Util {
    /** Pixels for a length in dp on this context's screen. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
