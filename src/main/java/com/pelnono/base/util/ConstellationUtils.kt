/*
 * Maps a dash-separated date string to a sign name from constellation_list, or returns null when
 * there are fewer than three parts.
 */
package com.pelnono.base.util

import com.pelnono.base.App
import com.pelnono.base.R

object ConstellationUtils {
    fun getConstellation(dateString: String): String? {
        val constellationArr = App.instance.resources.getStringArray(R.array.constellation_list)
        // first day of each sign, starting with March
        val constellationEdgeDay = intArrayOf(21, 20, 21, 22, 23, 23, 23, 24, 23, 22, 20, 19)
        val sDate = dateString.split("-")
        if (sDate.size < 3) {
            return null
        }
        var month = sDate[1].toInt()
        val day = sDate[2].toInt()
        // For example, March 25 gives index (3+9)%12 = 0, and since 25 ≥ 21 it returns item 0.
        // March 10 fails the check because 21 > 10, so month becomes 11 and index 11, the previous
        // sign.
        var index = (month + 9) % 12
        if (constellationEdgeDay[index] > day) {
            month += 8
            index = month % 12
        }
        return constellationArr[index]
    }
}
