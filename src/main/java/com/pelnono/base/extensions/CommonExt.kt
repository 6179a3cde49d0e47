package com.pelnono.base.extensions

import android.util.Log
import com.pelnono.base.App
import com.pelnono.base.utils.TimeUtil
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

/** True for a mainland mobile number: 11 digits starting with 1. */
fun String?.isPhoneNum(): Boolean = this != null && Regex("^1\\d{10}$").matches(this)

/** Logs [msg] under [tag] at the android.util.Log priority [level]. */
@JvmName("printMsgOf")
fun printMsg(msg: String?, tag: String = "Logger", level: Int = Log.DEBUG) = (msg ?: "null").printMsg(tag, level)

/** The chat list's time label of this time (see [TimeUtil.chatMsgTimeFormat]). */
fun Long?.chatMsgTimeFormat(): String = TimeUtil.instance.chatMsgTimeFormat(this ?: 0L)

@JvmName("chatMsgTimeFormatOf")
fun chatMsgTimeFormat(time: Long?): String = time.chatMsgTimeFormat()

/** The version code of the installed app. */
@Suppress("DEPRECATION")
fun packageVersionCode(): Int =
    App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionCode

/** A voice length of this many seconds as "mm:ss". */
fun Long.voiceTime(): String = String.format("%02d:%02d", this / 60, this % 60)

fun Int.voiceTime(): String = toLong().voiceTime()

@JvmName("voiceTimeOf")
fun voiceTime(seconds: Long): String = seconds.voiceTime()

@JvmName("voiceTimeOfInt")
fun voiceTime(seconds: Int): String = seconds.toLong().voiceTime()

/** Shows this text in a short toast. */
fun String?.toastShort() {
    if (!this.isNullOrEmpty()) android.widget.Toast.makeText(App.instance, this, android.widget.Toast.LENGTH_SHORT).show()
}

@JvmName("toastShortOf")
fun toastShort(msg: String?) = msg.toastShort()

/** True for an http or https address. */
fun String?.isWebUrl(): Boolean = this != null && (startsWith("http://", true) || startsWith("https://", true))

@JvmName("isWebUrlOf")
fun isWebUrl(text: String?): Boolean = text.isWebUrl()

/** True when the GPS location provider is switched on. */
fun android.content.Context.isGpsOpen(): Boolean {
    val manager = getSystemService(android.content.Context.LOCATION_SERVICE) as? android.location.LocationManager ?: return false
    return manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
}

@JvmName("isGpsOpenOf")
fun isGpsOpen(context: android.content.Context): Boolean = context.isGpsOpen()

/** Allows screenshots of this screen when [can], else marks its window secure. */
fun android.app.Activity.canScreenShot(can: Boolean) {
    if (can) window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    else window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
}

@JvmName("canScreenShotOf")
fun canScreenShot(activity: android.app.Activity, can: Boolean) = activity.canScreenShot(can)

/**
 * Opens the place at [lat], [lon] (named [address]) in a map app of the device; with none, says so.
 * [isFire] marks a burn-after-reading message; the place is opened the same way.
 */
fun intentThirdMap(activity: android.app.Activity, address: String?, lat: Double, lon: Double, isFire: Boolean) {
    val uri = android.net.Uri.parse("geo:$lat,$lon?q=$lat,$lon(${android.net.Uri.encode(address ?: "")})")
    try {
        activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri))
    } catch (e: android.content.ActivityNotFoundException) {
        android.widget.Toast.makeText(activity, com.pelnono.base.R.string.no_map_app, android.widget.Toast.LENGTH_SHORT).show()
    }
}
