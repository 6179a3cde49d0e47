/*
 * Codes for handling a raised hand, 1 to agree, 0 to reject and -1 when not yet handled, as
 * constants of a source-only annotation.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 * 1 同意   0 拒绝  -1 未处理
 *
 **/

@Retention(AnnotationRetention.SOURCE)
annotation class HandlerRaiseHandType {
    companion object {
        const val AGREE: Int = 1
        const val REJECT: Int = 0
        const val UNDEFINED: Int = -1
    }
}
