/*
 * Date and time helpers built on millisecond timestamps, plus a video-duration reader and a
 * year/month picker builder. Most methods create a new SimpleDateFormat per call, so they use the
 * device's default time zone and locale and share no formatter state. getServerTime adds
 * serverTimeOffset to the device clock. That value is the "now" for timeAgo and the fallback when
 * ISO parsing fails. buildYearMonthOptions produces labels in the same "yyyy年MM月" shape that
 * yearMonthToMillis parses. Reach the single instance through getInstance() or the instance field,
 * which return the same object.
 */
package com.pelnono.base.util

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.pelnono.base.model.SelectYearMonth
import com.yh.app_core.log.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateUtils {

    /**
     * Added to System.currentTimeMillis() in getServerTime; while it is 0, server time equals
     * device time.
     */
    private var serverTimeOffset: Long = 0
    private val isoPattern = "yyyy-MM-dd'T'HH:mm:ss"
    private val datePattern = "yyyy-MM-dd"
    /** An hour in milliseconds.  */
    private var hourMillis = 60 * 60 * 1000
    /**
     * 24 hours in milliseconds: 86,400,000.
     */
    private var dayMillis = 60 * 60 * 1000 * 24

    /**
     * The nested object is initialised on first access, so the singleton is created lazily and
     * only once.
     */
    private object Holder {
        val instance = DateUtils()
    }

    companion object {
        fun getInstance() = Holder.instance

        @JvmField
        val instance: DateUtils = Holder.instance
    }

    /**
     * Truncates to the calendar day in the default time zone, e.g. any millisecond of one local
     * day formats to the same string.
     */
    fun formatDate(timeMillis: Long): String = SimpleDateFormat(datePattern).format(Date(timeMillis))

    fun formatIsoTime(timeMillis: Long): String = SimpleDateFormat(isoPattern).format(Date(timeMillis))//2017-11-21T01:00:00

    /**
     * 2018-01-01 00:00:00
     */
    fun formatDateTime(timeMillis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timeMillis))

    /**
     * 2018-03-22T07:09:59.0000500+0800
     */
    fun formatIsoWithZone(timeMillis: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ").format(Date(timeMillis))

    /**
     * Negative input is clamped to 0, so it formats as the epoch in local time instead of a date
     * before it.
     */
    fun formatMillis(timeMillis: Long, pattern: String): String =
            SimpleDateFormat(pattern).format(Date(if (timeMillis < 0) 0L else timeMillis))

    /**
     * Returns the duration metadata in milliseconds. It returns 0 for a null or empty path, and 0
     * for any exception, which includes an unreadable source and a missing duration.
     */
    fun getVideoDuration(path: String?): Int {
        if (TextUtils.isEmpty(path)) return 0
        return try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt()
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            Logger.error(e.message)
            0
        }
    }

    fun getServerTime(): Long = System.currentTimeMillis() + serverTimeOffset

    /**
     * Reports whole days elapsed as "N天", rounding down. Anything under 24 hours, and any future
     * timestamp, gives "1天". Example: 50 hours ago gives hour = 50, day = 50 / 24 = 2, result
     * "2天".
     */
    fun timeAgo(timeMillis: Long): String {
        val currentTime = getServerTime()
        if (currentTime < timeMillis) {
            return "1天"
        }

        var diff: Long = (currentTime - timeMillis) / 1000

        val min = diff / 60
        var hour = min / 60
        var day: Long = 0

        if (hour >= 24) {
            day = hour / 24
            return "$day" + "天"
        }

        return "1天"
    }

    /**
     * Converts milliseconds to zero-padded HH:mm:ss and drops the sub-second remainder. Example:
     * 3,725,000 ms gives 3725 s, so "01:02:05". Hours are not wrapped at 24, so 100 hours prints
     * "100:00:00".
     */
    fun formatDuration(duration: Long): String {
        var duration = duration
        duration /= 1000
        var hour = duration / 3600
        var minutes = duration % 3600 / 60
        var second = duration % 60

        return "${if (hour < 10) "0$hour" else hour.toString() + ""}:${if (minutes < 10) "0$minutes" else minutes.toString() + ""}:${if (second < 10) "0$second" else second.toString() + ""}"
    }

    //时间转换为Long
    fun parseIsoToMillis(isoTime: String) =
            try {
                // The pattern has no zone, so the text is read as local time. Unparseable input
                // returns the current server time instead of throwing.
                SimpleDateFormat(isoPattern).parse(isoTime).time
            } catch (e: ParseException) {
                Logger.error(e.message)
                getInstance().getServerTime()
            }

    /**
     * Reformats an ISO local time string into outputPattern. If parsing fails, the current server
     * time is formatted instead, so the caller always gets a string in outputPattern.
     */
    fun convertDateFormat(date: String, outputPattern: String): String {
        val inputFormat = SimpleDateFormat(isoPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        return try {
            outputFormat.format(inputFormat.parse(date))
        } catch (e: ParseException) {
            Logger.error(e.message)
            outputFormat.format(getServerTime())
        }
    }

    fun parseYearMonth(yearMonth: String) =
            yearMonthToMillis(yearMonth)


    /**
     * 获取当前时间的年份
     */
    fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    /**
     * 获取当前时间的月份
     */
    fun getCurrentMonth(): Int {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January is 0; callers add 1 where a month count is
        // needed.
        return calendar.get(Calendar.MONTH)
    }

    /**
     * 构建年份和月份的数据
     */
    fun buildYearMonthOptions(startYear: Int, endYear: Int, onlyActivityYear: Boolean, isEnd: Boolean): SelectYearMonth {
        val status = ArrayList<String>()
        val power = arrayListOf<ArrayList<String>>()
        for (i in startYear..endYear) {
            var monthNum = 12
            val currentYear = getCurrentYear()
            val currentMonth = getCurrentMonth()
            //当起始年份从当前年份开始的情况下
            if (onlyActivityYear && i == currentYear) {
                //如果不包含当前年份，月份就显示1到12月份，如果包括，月份就显示1到本月
                monthNum = currentMonth + 1
            }
            val mPower = ArrayList<String>()
            for (idx in 1..monthNum) {
                // Pads months below 10 with a zero, e.g. 3 becomes "03月". Together with "yyyy年",
                // this matches the pattern yearMonthToMillis parses.
                val add = "${if (idx < 10) "0" else ""}${idx}月"
                mPower.add(add)
            }
            power.add(mPower)
            val yearString = "$i" + "年"
            status.add(yearString)
        }
        // The "至今" year label gets a one-item month list of its own, which keeps both lists the
        // same length and index-aligned.
        if (isEnd) {
            val mPower = ArrayList<String>()
            status.add("至今")
            mPower.add("至今")
            power.add(mPower)
        }
        return SelectYearMonth(status, power)
    }

    /**
     * 至今，返回2999年1月，否则的话返回获取到的年月时间戳
     */
    fun yearMonthToMillis(yearMonth: String): Long {
        return if ("至今" == yearMonth || "至今至今" == yearMonth) {
            getInstance().yearMonthToMillis("2999年01月")
        } else {
            val inputFormat = SimpleDateFormat("yyyy年MM月")
            var time: Date? = null
            try {
                time = inputFormat.parse(yearMonth)
            } catch (e: ParseException) {
                Logger.error(e.message)
            }
            time?.time ?: 0L
        }
    }
}
