/*
 * One weekday, valued 1 to 7, with a selection flag.
 */
package com.pelnono.device.model.entity

import java.io.Serializable

class DayOfWeekEntity : Serializable{

    //周一至周日  值为 1-7
    var dayOfWeek = 1

    //是否选中
    var isPick = false
}
