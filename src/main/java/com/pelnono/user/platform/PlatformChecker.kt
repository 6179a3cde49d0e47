/*
 * Maps App.instance.platform to a code, using 1 for any unmatched name, and tests for code 4.
 */
package com.pelnono.user.platform

import com.pelnono.base.App

object PlatformChecker {
    fun getPlatformCode(): Int {
        return when (App.instance.platform) {
            "HugouWork" -> 2
            "Moments" -> 3
            "Goudrive" -> 4
            else -> 1
        }
    }

    fun isGoudrivePlatform(): Boolean {
        return getPlatformCode() == 4
    }
}
