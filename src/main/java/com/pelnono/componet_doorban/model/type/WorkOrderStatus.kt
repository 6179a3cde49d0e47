/*
 * Four Int codes for a work order's state, 1 submitted, 2 assigned, 3 chased and 4 closed; no code
 * is 0, so a zero value matches none of them.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(
    WorkOrderStatus.SUBMIT,
    WorkOrderStatus.ALLOT,
    WorkOrderStatus.URGENT,
    WorkOrderStatus.CLOSE
)
@Retention(AnnotationRetention.SOURCE)
annotation class WorkOrderStatus {
    companion object {
        //已提交
        const val SUBMIT = 1

        //已分配
        const val ALLOT = 2

        //已催单
        const val URGENT = 3

        //已完结
        const val CLOSE = 4
    }
}
