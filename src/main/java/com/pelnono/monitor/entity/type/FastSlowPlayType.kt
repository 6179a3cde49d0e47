/*
 * Playback speed codes, each paired by name with a rate in FastSlowPlayValueType.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @des 快慢放类型
 */
@IntDef(
    FastSlowPlayType.FAST_14,
    FastSlowPlayType.FAST_12,
    FastSlowPlayType.NORMAR,
    FastSlowPlayType.FAST_2,
    FastSlowPlayType.FAST_4,
    FastSlowPlayType.FAST_8
)
@Retention(AnnotationRetention.SOURCE)
annotation class FastSlowPlayType {

    companion object {
        /**
         * Negative codes mark slowed rates: -4 pairs with 0.25 and -2 with 0.5 in
         * FastSlowPlayValueType.
         */
        const val FAST_14: Int = -4
        const val FAST_12: Int = -2
        const val NORMAR: Int = 1
        const val FAST_2: Int = 2
        const val FAST_4: Int = 4
        const val FAST_8: Int = 8
        /**
         * -8 pairs with 0.125 in FastSlowPlayValueType.
         */
        const val FAST_18 : Int = -8
    }
}
