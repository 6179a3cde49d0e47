package com.pelnono.basemoments.db.table

import com.google.gson.annotations.SerializedName
import com.pelnono.basemoments.model.CalendarPlanMemberCalendarPlanMember
import java.io.Serializable

/** The sessions of an event moment and who answered each. */
class DetailSessionModel : Serializable {
    @SerializedName(value = "Sessions", alternate = ["sessions"])
    var sessions: ArrayList<SessionModel>? = null
    @SerializedName(value = "Members", alternate = ["members"])
    var members: MutableList<CalendarPlanMemberCalendarPlanMember>? = null
}
