/*
 * Three Int codes, 1 to 3, for the action taken when choosing an owner or resident for a work
 * order: add, add an opinion, or give feedback.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

// 创建工单选择业主或住户的操作类型：1新增，2补充意见，3拒单或完结
@IntDef(
    WorkOrderMenuType.ADD,
    WorkOrderMenuType.SUPPLE_OPINION,
    WorkOrderMenuType.FEEDBACK
)
@Retention(AnnotationRetention.SOURCE)
annotation class WorkOrderMenuType {
    companion object {
        const val ADD = 1
        //补充意见
        const val SUPPLE_OPINION = 2
        //反馈
        const val FEEDBACK = 3
    }
}
