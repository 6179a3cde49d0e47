/*
 * Serializable Gson model of a week number, which defaults to 1, plus a list of day-of-week
 * integers.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class AccessRuleWeekEntity : Serializable {
    @Expose
    var week: Int = 1

    @Expose
    var dayOfWeekList = arrayListOf<Int>()
}
