/*
 * Two Int codes for a user setting, 0 enabled and 1 disabled, so zero is the enabled state.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(UserConfigStatus.ENABLE, UserConfigStatus.DEACTIVATE)
@Retention(AnnotationRetention.SOURCE)
annotation class UserConfigStatus {
    companion object {
        // 启用
        const val ENABLE = 0
        // 停用
        const val DEACTIVATE = 1

    }
}
