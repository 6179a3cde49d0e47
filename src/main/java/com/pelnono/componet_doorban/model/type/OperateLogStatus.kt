/*
 * Three Int codes for whether a logged operation can be withdrawn: 0 not withdrawable, 1
 * withdrawable, 2 already withdrawn, checked by lint through the annotation.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//可撤状态 0:不可撤回;1:可撤回;2:已撤回;
@IntDef(
    OperateLogStatus.REVOCABLE,
    OperateLogStatus.REVOKED,
    OperateLogStatus.IRREVOCABLE
)
@Retention(AnnotationRetention.SOURCE)
annotation class OperateLogStatus {
    companion object {
        //不可撤回
        const val IRREVOCABLE = 0

        //可撤回
        const val REVOCABLE = 1

        //已撤回
        const val REVOKED = 2
    }
}
