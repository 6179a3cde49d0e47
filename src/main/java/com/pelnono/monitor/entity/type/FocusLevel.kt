/*
 * Lint-checked focus levels 1 to 5; no constant is 0, so a zero default falls outside the allowed
 * set.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(FocusLevel.LEVEL_ONE, FocusLevel.LEVEL_TWO, FocusLevel.LEVEL_THREE, FocusLevel.LEVEL_FOUR, FocusLevel.LEVEL_FIVE)
@Retention(AnnotationRetention.SOURCE)
annotation class FocusLevel {

    companion object {

        const val LEVEL_ONE = 1
        const val LEVEL_TWO = 2
        const val LEVEL_THREE = 3
        const val LEVEL_FOUR = 4
        const val LEVEL_FIVE = 5
    }
}
