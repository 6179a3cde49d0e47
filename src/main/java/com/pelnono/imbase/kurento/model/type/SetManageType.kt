/*
 * Int codes for setting or dismissing a manager, held as constants of a source-only annotation.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SetManageType {
    companion object{
        const val DISMISS = 0 // 默认
        const val SET = 1 // 设置
    }
}
