/*
 * Video processing job states, running from waiting (0) through image processing (1) to done (2),
 * with 3 and 4 as the stopped and error endings.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @des 视频加工状态类别
 */
@IntDef(
    ProcessStatus.WAIT,
    ProcessStatus.PROCESSING,
    ProcessStatus.COMPLETED,
    ProcessStatus.TERMINATED,
    ProcessStatus.EXCEPTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ProcessStatus {

    companion object {
        const val WAIT = 0 // 等待合成
        const val PROCESSING = 1 // 图片加工中
        const val COMPLETED = 2 // 视频加工完成
        const val TERMINATED = 3 // 已中止
        const val EXCEPTION = 4 // 异常
    }
}
