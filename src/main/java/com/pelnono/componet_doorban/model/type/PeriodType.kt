/*
 * Int codes for the start of a period, from day (0) through year (5), plus UNDEFINED as -1 for no
 * period; lint limits annotated Ints to these seven values.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(
    PeriodType.UNDEFINED,
    PeriodType.DAY_BEGIN,
    PeriodType.WEEK_BEGIN,
    PeriodType.MONTH_BEGIN,
    PeriodType.SEASON_BEGIN,
    PeriodType.HALF_YEAR_BEGIN,
    PeriodType.YEAR_BEGIN
)
@Retention(AnnotationRetention.SOURCE)
annotation class PeriodType {
    companion object {
        const val UNDEFINED = -1

        const val DAY_BEGIN = 0

        const val WEEK_BEGIN = 1

        const val MONTH_BEGIN = 2

        const val SEASON_BEGIN = 3

        const val HALF_YEAR_BEGIN = 4

        const val YEAR_BEGIN = 5
    }
}
