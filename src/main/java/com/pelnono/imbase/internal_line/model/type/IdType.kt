/*
 * Source-only annotation grouping the codes that tell a number id (0) from an extension id (1).
 */
package com.pelnono.imbase.internal_line.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class IdType {
    companion object {
        // 号码id
        const val SHORT_NUMBER = 0
        // 分机id
        const val SHORT_EXT_NUMBER = 1
    }
}
