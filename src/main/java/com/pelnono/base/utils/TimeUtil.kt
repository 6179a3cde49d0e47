/*
 * Converts between epoch milliseconds and date strings in a handful of fixed patterns, and builds
 * relative labels and year/month picker lists for display. One shared instance keeps a volatile
 * offset between the local clock and a server clock. syncNetTime or synchroServerTime sets that
 * offset, and getServerTime adds it to the local clock, so the parse-failure fallbacks and convert
 * only track the server after a sync has run. Most helpers build a new SimpleDateFormat on each
 * call, which uses the device default time zone unless UTC or GMT is set explicitly.
 */
package com.pelnono.base.utils

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.pelnono.base.model.SelectYearMonth
import com.yh.app_core.log.Logger
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.TimeZone

class TimeUtil {

    /**
     * Holds the TimeUtil that the companion exposes as instance, so every caller going through
     * instance or getInstance() reads and writes the same timeDifference.
     */
    private object InstanceHolder {
        private val util = TimeUtil()
        fun getUtil(): TimeUtil {
            return util
        }
    }

    companion object {
        @JvmField
        val instance = InstanceHolder.getUtil()

        fun getInstance(): TimeUtil = instance
    }

    /**
     * Milliseconds to add to the local clock to get server time; positive when the server is
     * ahead. It is volatile because syncNetTime writes it from a background thread while other
     * threads read it.
     */
    @Volatile
    private var timeDifference: Long = 0L

    fun getMinuteMillis(): Long = 60_000L

    fun getHourInMillis(): Long = 3_600_000L

    fun getDayInMillis(): Long = 86_400_000L

    /**
     * 服务器的时间戳
     */
    fun getServerTime(): Long {
        // Example: a local clock of 1_000_000 with an offset of 5_000 gives 1_005_000.
        return System.currentTimeMillis() + timeDifference
    }

    /**
     * 同步本地与服务器的时间差
     */
    fun synchroServerTime(netTime: Long) {
        // A netTime of 0 resets the offset, so getServerTime falls back to the plain local clock.
        // URLConnection reports 0 when no Date header is present. Example: netTime 2_010_000
        // against a local 2_000_000 stores 10_000.
        timeDifference = if (netTime != 0L) {
            netTime - System.currentTimeMillis()
        } else {
            0
        }
    }

    /**
     * dateFormatYmdHms has a literal T and no zone field, so strings are read and written in the
     * default zone unless a zone is set. FORMAT and DATA_FORMAT1 hold the same pattern, with
     * hyphens in the time part.
     */
    private val dateFormatYmdHms: String = "yyyy-MM-dd'T'HH:mm:ss"
    private val dateFormatYmd: String = "yyyy-MM-dd"
    private val dateFormatYmd1: String = "yyyy/MM/dd"
    val DATA_FORMAT: String = "yyyy/MM/dd HH:mm:ss"
    private val DATA_FORMAT1: String = "yyyy-MM-dd HH-mm-ss"
    val FORMAT: String = "yyyy-MM-dd HH-mm-ss"
    val FORMAT1: String = "yyyy-MM-dd HH:mm:ss"
    /**
     * Int millisecond constants; weekInMillis comes to 604_800_000, which still fits in an Int.
     */
    var minuteMillis: Int = 60 * 1000
    var hourInMillis: Int = minuteMillis * 60
    var dayInMillis: Int = hourInMillis * 24
    var weekInMillis: Int = dayInMillis * 7

    fun getFormatDate(): String {
        // Formats the current local instant in UTC with no zone suffix.
        val formatter = SimpleDateFormat(dateFormatYmdHms)
        formatter.timeZone = TimeZone.getTimeZone("UTC")//设置为UTC时区
        return formatter.format(Calendar.getInstance().time)
    }

    fun syncNetTime() {
        // Starts a new thread on each call and returns at once, so the offset changes some time
        // later. Any exception is only logged and leaves the previous offset in place.
        object : Thread() {
            override fun run() {
                try {
                    val conn = URL("https://m.baidu.com").openConnection();
                    try {
                        conn.connect();
                        // The HTTP Date header has one-second resolution, so the stored offset is
                        // accurate only to about a second.
                        val netTime = conn.date;
                        synchroServerTime(netTime)
                    } finally {
                        (conn as? HttpURLConnection)?.disconnect()
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(e.message)
                }
            }
        }.start()
    }

    /**
     * Returns the duration in milliseconds read from METADATA_KEY_DURATION. It returns 0 for a
     * null or empty path, a missing key, or any exception. The finally block releases the
     * retriever even when the catch returns early.
     */
    fun getVideoDuration(videoPath: String?): Int {
        var duration = 0
        if (TextUtils.isEmpty(videoPath)) {
            return duration
        }
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(videoPath)
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } catch (e: java.lang.Exception) {
            Logger.error(e.message)
            return 0
        } finally {
            mmr.release()
        }
        return duration
    }

    /**
     * Reads the string in the default zone. When it cannot be parsed, this returns the current
     * server time instead of throwing, so callers always get a usable timestamp.
     */
    fun dealDateFormat(timeStr: String?): Long {
        val sourceFormat = SimpleDateFormat(dateFormatYmdHms)
        return try {
            sourceFormat.parse(timeStr).time
        } catch (e: ParseException) {
            Logger.error(e.message)
            return instance.getServerTime()
        }
    }

    fun dealDateFormat(time: Long): String {
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ")
        return sourceFormat.format(Date(time))
    }

    /**
     * The output matches the input pattern of dealDateFormat(String), so a value parsed there and
     * formatted here comes back as the same string.
     */
    fun dealDateFormatNormal(time: Long): String {
        val sourceFormat = SimpleDateFormat(dateFormatYmdHms)
        return sourceFormat.format(Date(time))
    }

    /**
     * Parses with the fixed ISO-like pattern and re-renders it with the caller's pattern. On a
     * parse failure it renders the current server time in that pattern instead; df.format accepts
     * the Long because DateFormat.format takes any Number as epoch milliseconds.
     */
    fun dateFormat(timeStr: String?, pattern: String?): String {
        val sourceFormat = SimpleDateFormat(dateFormatYmdHms)
        val df = SimpleDateFormat(pattern)
        return try {
            df.format(sourceFormat.parse(timeStr))
        } catch (e: ParseException) {
            Logger.error(e.message)
            df.format(instance.getServerTime())
        }
    }

    /**
     * Same parse-then-reformat flow as dateFormat, with non-null parameters.
     */
    fun dateFormatFoUserCard(timeStr: String, pattern: String): String {
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val df = SimpleDateFormat(pattern)
        return try {
            df.format(sourceFormat.parse(timeStr))
        } catch (e: ParseException) {
            Logger.error(e.message)
            df.format(getServerTime())
        }
    }

    /**
     * Compares calendar fields of now and the message in the default zone, checking year first,
     * then month, then day of year. Example: now at 10:00 and a message at 23:30 the previous day
     * in the same month gives dayDistance 1 and "昨天 23:30". When the month differs, the month
     * branch wins, so the day labels only appear within the same month. Chinese characters are not
     * pattern letters, so SimpleDateFormat prints them literally.
     */
    fun chatMsgTimeFormat(timestamp: Long): String {
        val createTime = Calendar.getInstance()
        val msgTime = Calendar.getInstance()
        msgTime.timeInMillis = timestamp
        val yearDistance = createTime.get(Calendar.YEAR) - msgTime.get(Calendar.YEAR)
        val monthDistance = createTime.get(Calendar.MONTH) - msgTime.get(Calendar.MONTH)
        val dayDistance = createTime.get(Calendar.DAY_OF_YEAR) - msgTime.get(Calendar.DAY_OF_YEAR)

        val dateFormatStr = when {
            yearDistance > 0 -> "yyyy/MM/dd HH:mm"
            monthDistance > 0 -> "MM/dd HH:mm"
            dayDistance == 0 -> "HH:mm"
            dayDistance == 1 -> "昨天 HH:mm"
            dayDistance == 2 -> "前天 HH:mm"
            else -> "MM/dd HH:mm"
        }
        return SimpleDateFormat(dateFormatStr).format(timestamp)
    }

    /**
     * Uses the same branch order as chatMsgTimeFormat. For a dayDistance of 1 or 2, the return
     * inside the branch exits with the bare label and no time. The other branches pass their
     * pattern to let, which formats the timestamp.
     */
    fun getTimeFormat(timestamp: Long): String {
        val createTime = Calendar.getInstance()
        val msgTime = Calendar.getInstance()
        msgTime.timeInMillis = timestamp
        val yearDistance = createTime.get(Calendar.YEAR) - msgTime.get(Calendar.YEAR)
        val monthDistance = createTime.get(Calendar.MONTH) - msgTime.get(Calendar.MONTH)
        val dayDistance = createTime.get(Calendar.DAY_OF_YEAR) - msgTime.get(Calendar.DAY_OF_YEAR)

        return when {
            yearDistance > 0 -> "yyyy/MM/dd"
            monthDistance > 0 -> "MM/dd"
            dayDistance == 0 -> "HH:mm"
            dayDistance == 1 -> return "昨天"
            dayDistance == 2 -> return "前天"
            else -> "MM/dd"
        }.let { SimpleDateFormat(it).format(timestamp) }
    }

    /**
     * Reads utcTime in UTC and prints it in the default zone. Example: "… 02-00-00" on a +08:00
     * device becomes ".../… 10:00:00". An unparseable string leaves gpsUTCDate null, and the !!
     * then throws.
     */
    fun utc2Local(
        utcTime: String,
        utcFromat: String = FORMAT,
        localFormat: String = DATA_FORMAT
    ): String {
        val utcFormat = SimpleDateFormat(utcFromat)
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        var gpsUTCDate: Date? = null
        try {
            gpsUTCDate = utcFormat.parse(utcTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val localFormater = SimpleDateFormat(localFormat)
        localFormater.timeZone = TimeZone.getDefault()
        return localFormater.format(gpsUTCDate!!.time)
    }

    /**
     * Returns parallel lists: yearList[i] is the label for one year and monthList[i] holds that
     * year's month labels, "01月" to "12月". When minYear is greater than maxYear, the loop adds
     * nothing.
     */
    fun getSelectYearMonth(
        minYear: Int,
        maxYear: Int,
        isMaxMonth: Boolean,
        isToNow: Boolean
    ): SelectYearMonth {
        val yearList = ArrayList<String>()
        val monthList = ArrayList<ArrayList<String>>()
        for (i in minYear..maxYear) {
            val nowYear = getNowYearY()
            // Calendar.MONTH counts from 0, so the +1 gives the 1-based month. Example: a MONTH
            // value of 4 limits the current year to "01月".."05月" when isMaxMonth is set.
            val nowMonth = getNowMonthM() + 1
            var monthCount = 12
            if (isMaxMonth && i == nowYear) {
                monthCount = nowMonth
            }
            val itemList = ArrayList<String>()
            for (j in 1..monthCount) {
                itemList.add("${if (j < 10) "0" else ""}${j}月")
            }
            monthList.add(itemList)
            yearList.add("${i}年")
        }
        // Adds a "至今" year holding a single "至今" month, which keeps both lists the same length.
        if (isToNow) {
            val itemList = ArrayList<String>()
            yearList.add("至今")
            itemList.add("至今")
            monthList.add(itemList)
        }
        return SelectYearMonth(yearList, monthList)
    }

    fun getNowYear(): Int {
        val date = Calendar.getInstance()
        return date.get(Calendar.YEAR)
    }

    fun getNowYearY(): Int {
        val date = Calendar.getInstance()
        return date.get(Calendar.YEAR)
    }

    /**
     * Returns the 0-based Calendar month, so January is 0; getNowMonthM behaves the same.
     */
    fun getNowMonth(): Int {
        val date = Calendar.getInstance()
        return date.get(Calendar.MONTH)
    }

    fun getNowMonthM(): Int {
        val date = Calendar.getInstance()
        return date.get(Calendar.MONTH)
    }

    //将时间戳转为字符串
    fun getFormatTime(milliseconds: Long, format: String?): String {
        val sdf = SimpleDateFormat(format)
        // Negative inputs are clamped to 0, the epoch.
        val data = Date(if (milliseconds < 0) 0 else milliseconds)
        return sdf.format(data)
    }

    @SuppressLint("SimpleDateFormat")
    fun getFormatTime(milliseconds: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val data = Date(milliseconds)
        return sdf.format(data)
    }

    fun getFormatTime1(milliseconds: Long): String {
        val sdf = SimpleDateFormat(FORMAT1)
        val data = Date(milliseconds)
        return sdf.format(data)
    }

    fun getFormatTime2(milliseconds: Long): String {
        val sdf = SimpleDateFormat(dateFormatYmd)
        val data = Date(milliseconds)
        return sdf.format(data)
    }

    fun getFormatTime3(milliseconds: Long): String {
        val sdf = SimpleDateFormat(DATA_FORMAT)
        val data = Date(milliseconds)
        return sdf.format(data)
    }

    fun getFormatTime4(milliseconds: Long): String {
        val sdf = SimpleDateFormat(FORMAT)
        val data = Date(milliseconds)
        return sdf.format(data)
    }

    fun getFormatYmd(milliseconds: Long): String {
        val sdf = SimpleDateFormat(dateFormatYmd1)
        val data = Date(milliseconds)
        return sdf.format(data)
    }

    /**
     * The ParseException is not caught here, so it reaches the caller.
     */
    fun getTimeLong(time: String): Long {
        val sdf = SimpleDateFormat(DATA_FORMAT)
        return sdf.parse(time).time
    }

    /**
     * Delegates to the single-argument dateToStamp, which expects "yyyy年MM月" or the "至今" markers.
     */
    fun getTimes(time: String): Long {
        return dateToStamp(time)
    }

    /**
     * Parses both strings with the caller's pattern and returns whole days, truncated. A negative
     * difference gives 0, and any non-negative difference under one day (including 0) gives 1.
     * Example: 36 hours gives 1, 50 hours gives 2. A parse failure returns 0. The hour, minute and
     * second values are only used in the printed line.
     */
    fun dateDiff(startTime: String, endTime: String, format: String): Long {
        val sdf = SimpleDateFormat(format)
        var minute: Long = 0
        try {
            val start = sdf.parse(startTime).time
            val end = sdf.parse(endTime).time
            val diff = end - start
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
            val minutes =
                (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60)
            val second =
                (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000
            println("时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + second + "秒。")
            minute = days;
            if (diff < 0) {
                minute = 0
            } else if (minute == 0L) {
                minute = 1
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return minute
    }

    /**
     * The day, hour, minute and second parts add back up to diff / 1000, truncated toward zero.
     * Example: 90_500 ms splits into 0d 0h 1m 30s and returns 90. A parse failure returns 0.
     */
    fun dateDiffSecond(startTime: String, endTime: String, format: String): Int {
        val sdf = SimpleDateFormat(format)
        try {
            val start = sdf.parse(startTime).time
            val end = sdf.parse(endTime).time
            val diff = end - start
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
            val minutes =
                (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60)
            val second =
                (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000
            println("时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + second + "秒。")
            return ((((days * 24 + hours) * 60) + minutes) * 60 + second).toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * 获取当前时间距离时间的多长时间
     */
    fun convert(time: Long): String {
        val nowTime = getServerTime()

        if (nowTime < time) {
            return "1天"
        }

        return ((nowTime - time) / 1000 / 60 / 60).let {
            if (it >= 24) {
                "${it / 24}天"
            } else {
                "1天"
            }
        }
    }

    /**
     * Long millisecond units that getDay and timeForHourMinuteSecond divide by; DAY is 86_400_000.
     */
    var DAY = 1000 * 60 * 60 * 24L//以天为单位
    var HOUR = 1000 * 60 * 60L//以小时为单位
    var MINUTE = 1000 * 60L//以分钟为单位
    val SECONDS = 1000L//以秒为单位
    //获取当前时间与指定时间的差值，以 timeType 为单位，解析失败返回 -1
    fun getDay(date: String?, timeType: Long): Long? {
        val dateFormat: DateFormat = SimpleDateFormat(FORMAT1)
        var day = -1L
        //获得两个时间的毫秒时间差异
        try {
            // Formatting and re-parsing now drops the milliseconds, so both sides are whole
            // seconds. Example: a date 30 hours in the past with timeType DAY gives 1. A future
            // date gives a negative value.
            val diff = dateFormat.parse(dateFormat.format(Date())).time - dateFormat.parse(date)
                .time
            day = diff / timeType
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return day
    }

    fun dateToStamp(time: String): Long {
        // The "至今" markers map to the stamp of "2999年01月", so an open-ended "to now" entry sorts
        // after any real month.
        if (time == "至今" || time == "至今至今") {
            return instance.dateToStamp("2999年01月")
        }
        // Parses to the first day of the month at local midnight. A failure is logged and gives 0.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月")
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(time)
        } catch (e: ParseException) {
            Logger.error(e.message)
        }
        return date?.let { it.time } ?: 0L
    }

    fun dateToStamp(time: String?, format: String?): Long {
        val simpleDateFormat = SimpleDateFormat(format)
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(time)
        } catch (e: ParseException) {
            Logger.error(e.message)
        }
        // A parse failure gives 0, so callers cannot tell bad input apart from the epoch.
        return date?.time ?: 0L
    }

    /**
     * Reads a local DATA_FORMAT string and prints it in GMT with a hyphenated time. Example:
     * 10:00:00 at +08:00 becomes 02-00-00. A parse failure returns an empty string.
     */
    fun local2UTC(time: String): String {
        try {
            val date = SimpleDateFormat(DATA_FORMAT).parse(time)
            val localFormater = SimpleDateFormat(DATA_FORMAT1)
            localFormater.timeZone = TimeZone.getTimeZone("GMT")
            return localFormater.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    fun long2UTC(date: Long): String {
        try {
            val localFormater = SimpleDateFormat(DATA_FORMAT1)
            localFormater.timeZone = TimeZone.getTimeZone("GMT")
            // Formats the Long directly, relying on DateFormat.format(Object) taking any Number as
            // epoch milliseconds.
            return localFormater.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns the epoch milliseconds of local midnight on that date, as a decimal string. It
     * returns null when the date cannot be parsed.
     */
    fun getStringTimestamp(time: String?): String? {
        var timestamp: String? = null
        try {
            val simpleDateFormat = SimpleDateFormat(dateFormatYmd)
            var date: Date? = null
            date = simpleDateFormat.parse(time)
            timestamp = date.time.toString()
        } catch (e: ParseException) {
            Logger.error(e.message)
        }
        return timestamp
    }

    /**
     * Round-tripping each timestamp through yyyy-MM-dd cuts it to local midnight, so the check
     * compares calendar days inclusively. Example: a start at 18:00 and now at 09:00 on the same
     * day returns true.
     */
    fun timeBetween(nowdate: Long, startDate: Long, endDate: Long): Boolean {
        val dateFormat = SimpleDateFormat(dateFormatYmd)
        val nowtime = dateFormat.format(Date(nowdate))
        val starttime = dateFormat.format(Date(startDate))
        val endtime = dateFormat.format(Date(endDate))
        try {
            val nowlong = dateFormat.parse(nowtime).time
            val startlong = dateFormat.parse(starttime).time
            val endlong = dateFormat.parse(endtime).time
            if (startlong <= nowlong && nowlong <= endlong) {
                return true
            }
        } catch (e: ParseException) {
            Logger.error(e.message)
        }

        return false
    }

    fun timeForHourMinuteSecond(time: Int, backData: (hour: Int, minute: Int, seconds: Int) -> Unit) {
        //获得毫秒数
        val times = time.toLong()
        // Splits milliseconds into whole hours, minutes and seconds; 3_723_000 gives 1, 2, 3. The
        // input is an Int, so it cannot exceed about 596 hours. minuteMillis and MINUTE are both
        // 60_000.
        val hour = (times / HOUR).toInt()
        val minute = ((times - hour * HOUR) / minuteMillis).toInt()
        val seconds = ((times - hour * HOUR - minute * MINUTE) / SECONDS).toInt()
        backData(hour, minute, seconds)
    }

    /**
     * Hyphenated time, the same pattern as FORMAT.
     */
    fun timeStamp2Date(time: Long): String? {
        val sdf = SimpleDateFormat(DATA_FORMAT1)
        return sdf.format(Date(time))
    }

    fun timeStamp2Date1(time: Long): String {
        val sdf = SimpleDateFormat(DATA_FORMAT)
        val data = Date(time)
        return sdf.format(data)
    }

    fun ms2HMS(_ms: Long): String? {
        var hms = ""
        // Truncates to whole seconds, and hours are not wrapped at 24. Example: 3_723_999 gives
        // "01:02:03", and 100 hours gives "100:00:00".
        val ms: Long = _ms / 1000
        val hour = ms / 3600
        val remain = ms % 3600
        val minute = remain / 60
        val second: Long = ms % 60
        hms = (if (hour < 10) "0$hour" else "$hour").toString() + ":" + ((if (minute < 10) "0$minute" else "" + minute)).toString() + ":" + ((if (second < 10) "0$second" else "" + second))
        return hms
    }

    fun autoGroupId(): Long {
        val currentTime = Date()
        val formatter = SimpleDateFormat(FORMAT1)
        val dateString = formatter.format(currentTime)
        // nextInt(900) gives 0..899, so the added part is 100..999.
        val random = Random().nextInt(1000 - 100) + 100
        val parse: Date? = try {
            // Re-parsing the formatted text drops the milliseconds. Two ids made within the same
            // second therefore differ only in their random part.
            formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return parse!!.time + random
    }
}
