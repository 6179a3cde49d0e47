package com.pelnono.base.utils

import android.app.Activity
import android.content.Context
import android.os.Build

/** Whether the screen has a cutout (notch) at the top. */
object NotchScreenTool {
    fun isNotch(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val insets = (context as? Activity)?.window?.decorView?.rootWindowInsets ?: return false
        return insets.displayCutout != null
    }
}
