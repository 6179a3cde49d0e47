/*
 * Extension status codes, 0 normal, 1 busy and -1 waiting to join, kept in source only and never
 * enforced at runtime.
 */
package com.pelnono.imbase.internal_line.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class ShortExtStatusType {
    companion object {
        /**
         * 正常状态
         */
        const val NORMAL = 0

        /**
         * 忙
         */
        const val BUSY = 1

        /**
         * 等待加入状态
         */
        const val WAITJOIN = -1
    }
}
