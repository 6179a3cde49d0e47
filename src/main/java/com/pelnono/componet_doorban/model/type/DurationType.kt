/*
 * Lint-checked comparison codes in an irregular order: GT is 0, GE is 1, and -1 marks an unset
 * comparison.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * Description: 比较类型
 */
@IntDef(DurationType.UNDEFINED, DurationType.GE,
    DurationType.GT, DurationType.EQ,
    DurationType.LT, DurationType.LE
)
@Retention(AnnotationRetention.SOURCE)
annotation class DurationType {

    companion object {

        /*默认值  -1*/
        const val UNDEFINED = -1

        /**大于等于 1*/
        const val GE = 1
        /**大于 0*/
        const val GT = 0
        /**等于 2*/
        const val EQ = 2
        /**小于 3*/
        const val LT = 3
        /**小于等于 4*/
        const val LE = 4

    }

}
