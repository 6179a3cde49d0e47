/*
 * Source-only annotation whose companion holds integer codes for two kinds of action.
 */
package com.pelnono.imbase.internal_line.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class ActionType {
    companion object {
        // 移动到乙方消息
        const val MOVE_MSG_LIST = 1
        // 分配处理权限
        const val SET_MANAGE_AUTH = 2
    }
}
