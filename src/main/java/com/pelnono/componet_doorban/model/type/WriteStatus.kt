/*
 * Four Int codes, 0 to 3, for the result or progress of a write, meaning success, failure, writing
 * and deleting, which lint checks through the annotation.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(WriteStatus.SUCCESS, WriteStatus.FAIL, WriteStatus.WRITE_ING, WriteStatus.DELETE_ING)
@Retention(AnnotationRetention.SOURCE)
annotation class WriteStatus {
    companion object {
        const val SUCCESS = 0
        const val FAIL = 1
        const val WRITE_ING = 2
        const val DELETE_ING = 3
    }
}
