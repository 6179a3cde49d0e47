package com.pelnono.base.util

import android.os.Build
import java.util.Locale

/** The push service this device's maker offers, from Build.MANUFACTURER. */
enum class PushVendor {
    XIAOMI, HUAWEI, GOOGLE, OTHER;

    fun isXiaomi(): Boolean = this == XIAOMI

    fun isHuawei(): Boolean = this == HUAWEI

    fun isGoogle(): Boolean = this == GOOGLE

    companion object {
        val current: PushVendor by lazy {
            when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
                "xiaomi", "redmi" -> XIAOMI
                "huawei", "honor" -> HUAWEI
                "google" -> GOOGLE
                else -> OTHER
            }
        }
    }
}
