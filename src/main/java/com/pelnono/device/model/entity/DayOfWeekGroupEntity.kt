/*
 * A titled group of weekday entries. weekList starts empty, not null.
 */
package com.pelnono.device.model.entity

import java.io.Serializable
import java.util.ArrayList

class DayOfWeekGroupEntity : Serializable{

    //显示分组信息标题
    var showTitle : String ?= null

    //一周列表
    var weekList : ArrayList<DayOfWeekEntity> = arrayListOf()
}
