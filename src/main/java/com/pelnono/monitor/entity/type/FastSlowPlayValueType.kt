/*
 * Float playback rates kept in an annotation companion only as a namespace; without @IntDef, lint
 * checks nothing here.
 */
package com.pelnono.monitor.entity.type

/**
 * @des 快慢放速度
 */
annotation class FastSlowPlayValueType {

    companion object {
        const val FAST_18 : Float = 0.125F
        const val FAST_14: Float = 0.25F
        const val FAST_12: Float = 0.5F
        const val NORMAR: Float = 1f
        const val FAST_2: Float = 2f
        const val FAST_4: Float = 4f
        const val FAST_8: Float = 8f
    }
}
