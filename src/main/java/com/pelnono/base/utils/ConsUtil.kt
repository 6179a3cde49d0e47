/*
 * Maps a "year-month-day" string to an entry of the constellation_list string array. A string with
 * fewer than three dash-separated parts returns null, and a non-numeric month or day throws
 * NumberFormatException.
 */
package com.pelnono.base.utils

import com.pelnono.base.App
import com.pelnono.base.R

/**
 * 星座工具类
 */
object ConsUtil {
    fun getCons(date: String): String? {
        val constellationList = App.instance.resources.getStringArray(R.array.constellation_list)
        val constellationEdgeDay = intArrayOf(21, 20, 21, 22, 23, 23, 23, 24, 23, 22, 20, 19)
        var constellationDay = ""
        val dateArr = date.split("-")
        if (dateArr.size < 3) {
            return null
        }
        val month = dateArr[1].toInt()
        val day = dateArr[2].toInt()
        // Index 0 of the edge table belongs to month 3, and a day before the edge picks the
        // previous index. For example, 3-20 gives index 11 (20 < 21) and 3-21 gives index 0.
        val monthNum = (month + 9) % 12
        if (constellationEdgeDay[monthNum] > day) {
            constellationDay = constellationList[((month + 8) % 12)]
        } else {
            constellationDay = constellationList[(monthNum)]
        }
        return constellationDay
    }
}
