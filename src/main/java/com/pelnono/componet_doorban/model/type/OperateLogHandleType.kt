/*
 * Ten Int codes, 0 through 9 with no gaps, for the kind of action recorded in an operation log;
 * the annotation has source retention and is seen only by lint, so at runtime these are plain
 * Ints.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//操作类型 0:删除;1:新增;2:批量新增; 3:修改;4:禁用;5:启用;6:通过;7:拒绝;8:转交;9:发送;
@IntDef(
    OperateLogHandleType.DELETE,
    OperateLogHandleType.ADD,
    OperateLogHandleType.BATCH_ADD,
    OperateLogHandleType.MODIFY,
    OperateLogHandleType.DISABLE,
    OperateLogHandleType.ENABLE,
    OperateLogHandleType.PASS,
    OperateLogHandleType.REFUSE,
    OperateLogHandleType.TRANSFER,
    OperateLogHandleType.SEND
)
@Retention(AnnotationRetention.SOURCE)
annotation class OperateLogHandleType {
    companion object {
        /**
         * Declared out of numeric order: DELETE is 0, not ADD.
         */
        const val ADD = 1

        const val DELETE = 0

        const val DISABLE = 4

        const val BATCH_ADD = 2

        const val ENABLE = 5

        const val PASS = 6

        const val REFUSE = 7

        const val TRANSFER = 8

        const val MODIFY = 3

        const val SEND = 9
    }
}
