/*
 * Int codes 0 to 2 for an access repeat rule. IntDef lets lint check them, and SOURCE retention
 * drops the annotation at compile time, leaving plain Ints.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 重复规则
 */
// 每天-
// 每周-
// 单双周-
@IntDef(AccessRepeatRuleType.EVERY_DAY, AccessRepeatRuleType.EVERY_WEEK, AccessRepeatRuleType.BIG_SMALL_WEEK)
@Retention(AnnotationRetention.SOURCE)
annotation class AccessRepeatRuleType {
    companion object {
        const val EVERY_DAY = 0
        const val EVERY_WEEK = 1
        const val BIG_SMALL_WEEK = 2
    }
}
