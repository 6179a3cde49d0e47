/*
 * Source-only annotation of two sub-command Int codes, 0 and 1, for a test and a timeout.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SubCmd {
    companion object {
        const val SUBCMD_TEST = 0 //测试
        const val SUBCMD_CALLTIMEOUT = 1 //超时
    }
}
