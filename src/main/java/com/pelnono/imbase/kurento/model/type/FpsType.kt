/*
 * Frame-rate constants, 30 for high and 15 for low, in the companion of a source-only annotation.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 * 帧率
 *
 **/

@Retention(AnnotationRetention.SOURCE)
annotation class FpsType {
    companion object {
        const val HIGHT: Int = 30
        const val LOW: Int = 15
    }
}
