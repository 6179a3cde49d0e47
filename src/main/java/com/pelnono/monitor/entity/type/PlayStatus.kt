/*
 * 0 is the default state, 1 playing and 2 paused, checked by lint via @IntDef.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @desc 播放状态
 */
@IntDef(
    PlayStatus.DEFAULT,
    PlayStatus.PLAY,
    PlayStatus.PAUSE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class PlayStatus {
    companion object {
        const val DEFAULT = 0
        const val PLAY = 1
        const val PAUSE = 2
    }
}
