/*
 * Integer codes for how a scene runs, on one tap, passively, or on a schedule, with a source-only
 * lint annotation over the three values.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

/**
 *     desc   : 执行方式
 */
@IntDef(ExecuteType.ONE_CLICK_EXECUTION, ExecuteType.SCHEDULE_EXECUTION,ExecuteType.PASSIVE_EXECUTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ExecuteType {
    companion object {
        const val ONE_CLICK_EXECUTION = 1  //一键执行
        const val PASSIVE_EXECUTION = 2    //被动执行
        const val SCHEDULE_EXECUTION = 3   //定时执行
    }
}
