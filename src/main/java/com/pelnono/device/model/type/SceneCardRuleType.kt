/*
 * Integer codes for how often a scene card runs: once, continuously, or within a specific time
 * period. A source-only lint annotation restricts values to these three.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

/**
 *     desc   : 场景卡执行规则
 */
@IntDef(SceneCardRuleType.JUST_ONE, SceneCardRuleType.CONTINUE_EXECUTE, SceneCardRuleType.SPECIFIC_TIME_PERIOD_EXECUTE)
@Retention(AnnotationRetention.SOURCE)
annotation class SceneCardRuleType {
    companion object {
        //仅执行一次
        const val JUST_ONE = 1
        //持续执行
        const val CONTINUE_EXECUTE = 2
        // 特定时间段执行
        const val SPECIFIC_TIME_PERIOD_EXECUTE =  3
    }
}
