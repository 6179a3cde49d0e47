/*
 * Two Int codes for key state, 0 and 1, with a lint-checked annotation that limits annotated Ints
 * to those two values.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(KeyStatus.NORMAL, KeyStatus.REMOVE_ALL)
@Retention(AnnotationRetention.SOURCE)
annotation class KeyStatus {
    companion object {
        /** 正常状态 */
        const val NORMAL = 0
        /** 全数清掉的状态 */
        const val REMOVE_ALL = 1
    }
}
