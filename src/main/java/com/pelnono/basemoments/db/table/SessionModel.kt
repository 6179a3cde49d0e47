package com.pelnono.basemoments.db.table

import com.google.gson.annotations.SerializedName
import com.pelnono.location.db.table.LocationTable
import java.io.Serializable

/**
 * One session of an event moment: its time, where it is held (a place, sessionType 1, or a live
 * remark, sessionType 0), whether it is open, and how many joined; playStatus is the user's answer
 * (1 join, 2 decline, 3 interested).
 */
class SessionModel : Serializable {
    @SerializedName(value = "CalendarPlanSessionId", alternate = ["calendarPlanSessionId"])
    var calendarPlanSessionId: Long = 0
    @SerializedName(value = "CreateUserId", alternate = ["createUserId"])
    var createUserId: Long = 0
    @SerializedName(value = "StartTime", alternate = ["startTime"])
    var startTime: Long = 0
    @SerializedName(value = "EndTime", alternate = ["endTime"])
    var endTime: Long = 0
    @SerializedName(value = "Location", alternate = ["location"])
    var location: LocationTable? = null
    @SerializedName(value = "LiveRemark", alternate = ["liveRemark"])
    var liveRemark: String? = null
    @SerializedName(value = "Open", alternate = ["open"])
    var open: Boolean = true
    @SerializedName(value = "SessionType", alternate = ["sessionType"])
    var sessionType: Int = 0
    @SerializedName(value = "JoinCount", alternate = ["joinCount"])
    var joinCount: Int = 0
    @SerializedName(value = "PlayStatus", alternate = ["playStatus"])
    var playStatus: Int = 0
}
