/*
 * Two codes for how a member came into a group chat: 0 for invited and 1 for joined on their own.
 */
package com.pelnono.type

/**
 * 群聊-入群类型
 */
class RoomJoinEntityType {
    companion object {
        /**
         * 被邀请入群
         */
        const val INVITE = 0
        /**
         * 自主入群
         */
        const val JOIN = 1
    }
}
