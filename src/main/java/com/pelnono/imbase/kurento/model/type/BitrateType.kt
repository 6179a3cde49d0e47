/*
 * Named bitrate values as Int constants, held in the companion of an annotation kept only in
 * source, so the annotation itself adds nothing at run time.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 码率
 */
@Retention(AnnotationRetention.SOURCE)
annotation class BitrateType {
    companion object {
        /**
         * Each value is the number in its name times 10000, so BITRATE_30 is 300000 and
         * BITRATE_1000 is 10000000, well inside Int range.
         */
        const val BITRATE_5: Int = 5 * 10000
        const val BITRATE_10: Int = 10 * 10000
        const val BITRATE_30: Int = 30 * 10000
        const val BITRATE_40: Int = 40 * 10000
        const val BITRATE_50: Int = 50 * 10000
        const val BITRATE_60: Int = 60 * 10000
        const val BITRATE_80: Int = 80 * 10000
        const val BITRATE_100: Int = 100 * 10000
        const val BITRATE_150: Int = 150 * 10000
        const val BITRATE_200: Int = 200 * 10000
        const val BITRATE_300: Int = 300 * 10000
        const val BITRATE_570: Int = 570 * 10000
        const val BITRATE_1000: Int = 1000 * 10000
    }
}
