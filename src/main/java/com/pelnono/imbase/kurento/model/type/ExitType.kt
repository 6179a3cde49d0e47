/*
 * Source-only annotation of three hang-up codes from 0 to 2; NULL is simply code 0, not a Kotlin
 * null.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 挂断操作 disinit:无法正常播放的视屏通话
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ExitType {
    companion object {
        const val NULL = 0
        const val REGECT = 1
        const val DISMISS = 2
    }
}
