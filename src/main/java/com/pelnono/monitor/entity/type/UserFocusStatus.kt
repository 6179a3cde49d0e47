/*
 * Focus-state codes where 0 means focusing and 1 means stopped, lint-checked through @IntDef.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(UserFocusStatus.FOCUS, UserFocusStatus.STOP_FOCUS)
@Retention(AnnotationRetention.SOURCE)
annotation class UserFocusStatus {

    companion object {
        const val FOCUS = 0
        const val STOP_FOCUS = 1
    }
}
