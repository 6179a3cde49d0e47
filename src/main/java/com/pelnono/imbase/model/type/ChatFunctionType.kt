/*
 * Source-retained lint constraint for the chat function panel tabs, numbered 0 to 3 consecutively;
 * nothing checks these values at runtime, so other ints still compile.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    聊天item 带功能 面板的类型

*/
@IntDef(ChatFunctionType.COMMON_USED_TYPE,ChatFunctionType.ORGAN_TYPE,
    ChatFunctionType.GROUP_TYPE,ChatFunctionType.MORE_TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class ChatFunctionType {
    companion object {
        const val COMMON_USED_TYPE = 0 //常用的
        const val ORGAN_TYPE = 1 //组织架构
        const val GROUP_TYPE = 2//群组管理
        const val MORE_TYPE = 3//更多
    }
}
