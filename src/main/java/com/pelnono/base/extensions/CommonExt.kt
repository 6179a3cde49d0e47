package com.pelnono.base.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// Times are epoch milliseconds in the device's time zone.

@JvmName("getFormatTimeOf")
fun getFormatTime(format: SimpleDateFormat, time: Long): String = format.format(Date(time))

fun SimpleDateFormat.getFormatTime(time: Long): String = format(Date(time))

private fun Calendar.at(hour: Int, minute: Int, second: Int, milli: Int): Long = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, second)
    set(Calendar.MILLISECOND, milli)
}.timeInMillis

private fun Date.calendar(): Calendar = Calendar.getInstance().apply { time = this@calendar }

/** 00:00:00.000 of the calendar's day. */
fun Calendar.getDayOfStartTime(): Long = at(0, 0, 0, 0)

/** 23:59:59.999 of the calendar's day. */
fun Calendar.getDayOfEndTime(): Long = at(23, 59, 59, 999)

@JvmName("getDayOfStartTimeOf")
fun getDayOfStartTime(calendar: Calendar): Long = calendar.getDayOfStartTime()

@JvmName("getDayOfEndTimeOf")
fun getDayOfEndTime(calendar: Calendar): Long = calendar.getDayOfEndTime()

/** The first moment of the calendar's month. */
fun Calendar.getDayOfMonthStartTime(): Long =
    (clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.getDayOfStartTime()

/** The last moment of the calendar's month. */
fun Calendar.getDayOfMonthEndTime(): Long =
    (clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }.getDayOfEndTime()

@get:JvmName("dayOfMonthStart")
val Calendar.dayOfMonthStartTime: Long
    get() = getDayOfMonthStartTime()

@get:JvmName("dayOfMonthEnd")
val Calendar.dayOfMonthEndTime: Long
    get() = getDayOfMonthEndTime()

fun Date.getDayStartTime(): Long = calendar().getDayOfStartTime()

fun Date.getDayEndTime(): Long = calendar().getDayOfEndTime()

@JvmName("getDayStartTimeOf")
fun getDayStartTime(date: Date = Date()): Long = date.getDayStartTime()

@JvmName("getDayEndTimeOf")
fun getDayEndTime(date: Date = Date()): Long = date.getDayEndTime()

/** The date's time with the seconds dropped. */
fun Date.getMinuteTime(): Long = calendar().run { at(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), 0, 0) }

@JvmName("getMinuteTimeOf")
fun getMinuteTime(date: Date): Long = date.getMinuteTime()

/** The start of the date's hour. */
fun Date.getDayOfHourTime(): Long = calendar().run { at(get(Calendar.HOUR_OF_DAY), 0, 0, 0) }

/**
 * The time of day of the date, as milliseconds after midnight: at the start of its minute, or at
 * its last millisecond when isStart is false.
 */
fun Date.getHourAndMinuteTime(isStart: Boolean): Long = calendar().run {
    (get(Calendar.HOUR_OF_DAY) * 3_600_000L + get(Calendar.MINUTE) * 60_000L) + if (isStart) 0 else 59_999
}

@JvmName("getHourAndMinuteTimeOf")
fun getHourAndMinuteTime(date: Date, isStart: Boolean): Long = date.getHourAndMinuteTime(isStart)
