/*
 * Source-retained IntDef of the integer statuses a YhTask takes, so lint can check Int values
 * where the annotation is applied.
 */
package com.pelnono.im.db.entity.type

import androidx.annotation.IntDef

@IntDef(
    YhTaskStatus.WAIT_EXECUTE,
    YhTaskStatus.EXECUTEING,
    YhTaskStatus.DECODE_ERROR,
    YhTaskStatus.DECODE_SUCCESS,
    YhTaskStatus.SUCCESS,
    YhTaskStatus.FINISH,
    YhTaskStatus.ERROR
)
@Retention(AnnotationRetention.SOURCE)
annotation class YhTaskStatus {
    companion object {
        /**
         * The handler chain moves a task from this status to EXECUTEING, then to a decode result,
         * then to SUCCESS.
         */
        const val WAIT_EXECUTE = 1
        const val EXECUTEING = 2
        const val DECODE_ERROR = 3
        const val DECODE_SUCCESS = 4
        const val SUCCESS = 5
        const val FINISH = 6
        const val ERROR = 7
    }
}
