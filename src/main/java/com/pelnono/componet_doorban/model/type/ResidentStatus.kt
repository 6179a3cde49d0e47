/*
 * Four Int codes for a resident's status, 0 normal, 1 suspended, 2 cancelled and 3 waiting to move
 * in, with a lint-only annotation that restricts annotated Ints to these values.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//住户状态( 0正常;1 停用;2已注销,3待入住)
@IntDef(
    ResidentStatus.NORMAL,
    ResidentStatus.STOP,
    ResidentStatus.STOP_ALL,
    ResidentStatus.WAIT_JOIN
)
@Retention(AnnotationRetention.SOURCE)
annotation class ResidentStatus {
    companion object {
        //正常
        const val NORMAL = 0

        //停用
        const val STOP = 1

        //已注销
        const val STOP_ALL = 2

        //待入住
        const val WAIT_JOIN = 3
    }
}
