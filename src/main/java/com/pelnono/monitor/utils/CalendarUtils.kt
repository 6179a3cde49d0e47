package com.pelnono.monitor.utils

import java.util.Calendar

/** Playback times given as text: year, month, day, hour, minute and second, any separators between them. */
object CalendarUtils {

    /** The time the text names; a field past its range (minute 61) carries into the next one. */
    fun toCalendar(time: String?): Calendar {
        val f = time.orEmpty().split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toInt() }
        require(f.size >= 6) { "not a time: $time" }
        return Calendar.getInstance().apply {
            clear()
            set(f[0], f[1] - 1, f[2], f[3], f[4], f[5])
        }
    }

    /** Seconds from [time] to [laterTime]; negative when [time] comes after it. */
    fun getTimeDiff(time: String?, laterTime: String?): Long =
        (toCalendar(laterTime).timeInMillis - toCalendar(time).timeInMillis) / 1000
}
