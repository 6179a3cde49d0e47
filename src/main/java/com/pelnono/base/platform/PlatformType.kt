/*
 * Integer codes 1 through 5 for platform kinds, kept as compile-time constants.
 */
package com.pelnono.base.platform

interface PlatformType {
    companion object {
        const val HU_GOU_IM = 1//IM
        const val HU_GOU_ENTERPRISE = 2//企业号推送
        const val HU_GOU_MOMENTS = 3
        const val HU_GOU_GOU_DRIVE = 4
        const val HU_GOU_MONITOR = 5
    }
}
