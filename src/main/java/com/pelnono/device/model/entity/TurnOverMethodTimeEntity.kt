/*
 * Describes a time window with weekday repetition, formatting its bounds as zero-padded HH:mm text
 * and its days as names looked up through DeviceUtil.
 */
package com.pelnono.device.model.entity

import android.content.Context
import com.google.gson.annotations.Expose
import com.pelnono.device.utils.DeviceUtil
import java.io.Serializable
import java.text.DecimalFormat

class TurnOverMethodTimeEntity : Serializable {

    @Expose
    var weekList: ArrayList<AccessRuleWeekEntity>? = null

    @Expose
    var type: Int = 0
    @Expose
    var status: Int = 0
    @Expose
    var beginHour: Int = 0//开始小时
    @Expose
    var beginMinute: Int = 0//开始分
    @Expose
    var endHour: Int = 0//结束小时
    @Expose
    var endMinute: Int = 0//结束分

    fun getStartTimeFormat(): String {
        // The "00" pattern pads to two digits, so hour 9 and minute 5 give "09:05".
        val format = DecimalFormat("00")
        return "${format.format(beginHour)}:${format.format(beginMinute)}"
    }

    fun getEndTimeFormat(): String {
        val format = DecimalFormat("00")
        return "${format.format(endHour)}:${format.format(endMinute)}"
    }

    /**
     * Sets the window end to 23:59, the last minute of a day.
     */
    fun initEndHourAndEndMinute() {
        this.endHour = 23
        this.endMinute = 59
    }

    /** 展示的日期字符串 */
    fun getShowRepeatDayOfWeek(context: Context): String {
        var repeatString = ""
        // Each day of each week entry is appended with a trailing space; a null weekList yields an
        // empty string.
        weekList?.forEach { week ->
            week.dayOfWeekList.forEach { day ->
                val weekString = DeviceUtil.instance.getWeekdayName(context, day.toInt())
                repeatString = "$repeatString$weekString "
            }
        }
        return repeatString
    }

    /**
     * Gives, for example, "08:00-23:59".
     */
    fun showTimeTitle(): String = "${getStartTimeFormat()}-${getEndTimeFormat()}"
}
