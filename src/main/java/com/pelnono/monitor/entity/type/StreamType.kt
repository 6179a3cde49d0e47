/*
 * Stream selection codes: 0 for the main stream and 1 for the sub stream, checked by @IntDef.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(StreamType.MAIN, StreamType.SUB_MAIN)
@Retention(AnnotationRetention.SOURCE)
annotation class StreamType {

    companion object {
        const val MAIN = 0
        const val SUB_MAIN = 1
    }
}
