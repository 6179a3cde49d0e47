/*
 * Source-only lint codes for add, modify and remove operations as 1, 2 and 3; 0 is not among them,
 * so lint rejects it.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

/**
 * 操作类型
 */
@IntDef(value = [HandleType.ADD, HandleType.MODIFY, HandleType.REMOVE])
@Retention(AnnotationRetention.SOURCE)
annotation class HandleType {
    companion object {
        /**
         * 添加
         */
        const val ADD = 1
        /**
         * 修改
         */
        const val MODIFY = 2
        /**
         * 删除
         */
        const val REMOVE = 3
    }
}
