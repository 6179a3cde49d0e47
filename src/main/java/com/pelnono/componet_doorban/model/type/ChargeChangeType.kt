/*
 * Lint-checked codes 0 to 4 for how a charge amount varies under a calculation rule. The amount
 * can be a fixed value or change by month, by time period, by time step or by amount.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 费用变化类型(CALC_RULE)
 */
@IntDef(ChargeChangeType.FIXED_VALUE, ChargeChangeType.MONTH_CHANGE, ChargeChangeType.PERIOD_TIME_CHANGE,
    ChargeChangeType.TIME_STEP_CHANGE, ChargeChangeType.AMOUNT_CHANGE
)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargeChangeType {
    companion object {

        /**按固定值 0*/
        const val FIXED_VALUE = 0
        /**按月变化 1*/
        const val MONTH_CHANGE = 1
        /**按时间段变化 2*/
        const val PERIOD_TIME_CHANGE = 2
        /**按时间阶梯变化 3*/
        const val TIME_STEP_CHANGE = 3
        /**按金额变化 4*/
        const val AMOUNT_CHANGE = 4
    }
}
