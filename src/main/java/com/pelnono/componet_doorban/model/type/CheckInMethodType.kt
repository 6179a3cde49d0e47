/*
 * Lint-checked codes 1 to 4 for how attendance is recorded: entry on a device, entry on a phone,
 * scanning, or monitoring.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(CheckInMethodType.DEVICE, CheckInMethodType.MOBILE,
    CheckInMethodType.SCAN, CheckInMethodType.MONITOR
)
@Retention(AnnotationRetention.SOURCE)
annotation class CheckInMethodType {

    companion object {
        /**
         * 采用设备录入1
         */
        const val DEVICE = 1

        /**
         * 采用手机录入2
         */
        const val MOBILE = 2

        /**
         * 扫描考勤3
         */
        const val SCAN = 3

        /**
         * 监控考勤4
         */
        const val MONITOR = 4

    }
}
