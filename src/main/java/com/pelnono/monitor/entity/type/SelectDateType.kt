/*
 * Codes telling which field a selection targets: 0 the date, 1 the start time, 2 the end time.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @desc 时间选择类型
 */
@IntDef(SelectDateType.DATE, SelectDateType.START_TIME, SelectDateType.END_TIME)
@Retention(AnnotationRetention.SOURCE)
annotation class SelectDateType {

    companion object {
        const val DATE = 0 // 日期
        const val START_TIME = 1 // 开始时间
        const val END_TIME = 2 // 结束时间
    }
}
