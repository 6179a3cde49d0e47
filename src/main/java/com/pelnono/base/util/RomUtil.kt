package com.pelnono.base.util

/** The maker's system on this device: MIUI on the makers whose push service is Xiaomi's. */
object RomUtil {
    fun isMiui(): Boolean = PushVendor.current.isXiaomi()
}
