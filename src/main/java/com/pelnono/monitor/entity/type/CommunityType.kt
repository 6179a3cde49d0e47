/*
 * Community category codes for lint-checked int parameters.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @desc 小区类型
 */
@IntDef(
    CommunityType.WORK_ORDER,
    CommunityType.CHECK_IN,
    CommunityType.COMMUNITY,
    CommunityType.SCHOOL,
    CommunityType.ENTERPRISE,
    CommunityType.MONITOR,
    CommunityType.DEFAULT
)
@Retention(AnnotationRetention.SOURCE)
annotation class CommunityType {

    companion object {
        /**
         * Values are not contiguous: -100 and 1000 sit far outside the 0 to 3 block and the -1
         * default, so code cannot treat these as an index range.
         */
        const val WORK_ORDER = -100 // 工单
        const val CHECK_IN = 1000 // 进住退住
        const val COMMUNITY = 0 // 全部
        const val SCHOOL = 1 // 学校
        const val ENTERPRISE = 2 // 企业
        const val MONITOR = 3 // 监控
        const val DEFAULT = -1 // 默认
    }
}
