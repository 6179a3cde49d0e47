/*
 * Mutable record of one member's entry in a calendar plan session; only the two ids and status are
 * non-nullable.
 */
package com.pelnono.basemoments.model

class CalendarPlanMemberCalendarPlanMember {
    var calendarPlanMemberId: Long = 0
    var calendarPlanSessionId: Long = 0
    /**
     * createTime starts as null, while the other nullable fields start at 0.
     */
    var createTime: Long? = null
    var dynamicNo: Long? = 0
    var endTime: Long? = 0
    var memberId: Long? = 0
    var num: Long? = 0
    var startTime: Long? = 0
    var status: Int = 0
    var updateTime: Long? = 0
}
