/*
 * Lint-checked codes for the kind of community or feature context. The default is -1, communities,
 * schools and enterprises are 0 to 2, and monitor check-in is 3.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 社区类型(COMMUNITY_TYPE)
 */
@IntDef(CommunityType.DEFAULT, CommunityType.COMMUNITY,
    CommunityType.SCHOOL, CommunityType.ENTERPRISE,
    CommunityType.MONITOR, CommunityType.CHECK_IN,
    CommunityType.WORK_ORDER
)
@Retention(AnnotationRetention.SOURCE)
annotation class CommunityType {

    /**
     * The values do not form one range: 1000 is scan check-in and -100 is work orders. These codes
     * therefore cannot serve as array indexes.
     */
    companion object {

        //默认
        const val DEFAULT = -1

        //社区
        const val COMMUNITY = 0

        //校园
        const val SCHOOL = 1

        //企业
        const val ENTERPRISE = 2

        /**
         *
         * 3:监控考勤
         */
        const val MONITOR = 3

        /**
         *
         * 1000:扫码考勤
         */
        const val CHECK_IN = 1000

        /**
         *
         * -100 工单
         */
        const val WORK_ORDER = -100

    }
}
