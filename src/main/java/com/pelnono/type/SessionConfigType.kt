/*
 * Chat configuration codes from 0 to 3. DEFAULT is 0, so a code that is never set matches the
 * default.
 */
package com.pelnono.type

/**
 * 聊天配置
 */
class SessionConfigType {
    companion object {
        /**
         * 默认
         */
        const val DEFAULT = 0
        /**
         * 增加好友按钮
         */
        const val EXTRANEL_CONTACT = 1
        /**
         * 群规模
         */
        const val BRIEF_GROUP = 2
        /**
         * 社区机器人群
         */
        const val COMMUNITY_ROBOT_GROUP = 3
    }
}
