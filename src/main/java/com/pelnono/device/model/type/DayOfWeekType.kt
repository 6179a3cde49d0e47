/*
 * Int codes for the days of the week, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 星期
 */
// 星期一-
// 星期二-
// 星期三-
// 星期四-
// 星期五-
// 星期六-
// 星期日-
@IntDef(DayOfWeekType.MON, DayOfWeekType.TUE, DayOfWeekType.WED, DayOfWeekType.THU, DayOfWeekType.FRI, DayOfWeekType.SAT, DayOfWeekType.SUN)
@Retention(AnnotationRetention.SOURCE)
annotation class DayOfWeekType {
    companion object {
        /**
         * Monday is 1 and Sunday is 7, matching java.time.DayOfWeek.getValue() but not
         * java.util.Calendar, where Sunday is 1. Convert when mixing them.
         */
        const val MON = 1
        const val TUE = 2
        const val WED = 3
        const val THU = 4
        const val FRI = 5
        const val SAT = 6
        const val SUN = 7
    }
}
