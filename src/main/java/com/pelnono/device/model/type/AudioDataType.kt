/*
 * Int codes for starting or stopping audio data, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 音频数据
 */
// 停止-
// 开始-
@IntDef(AudioDataType.STOP, AudioDataType.STARTPCM, AudioDataType.STARTAMR)
@Retention(AnnotationRetention.SOURCE)
annotation class AudioDataType {
    companion object {
        /**
         * Codes start at 1, so 0 matches no value here. STOP is 3, after both start codes.
         */
        const val STARTPCM = 1
        const val STARTAMR = 2
        const val STOP = 3
    }
}
