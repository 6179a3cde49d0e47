/*
 * Sticky (pinned) item categories numbered 0 to 6. They cover person and group sessions, account,
 * aggregation list, email, avatar and user group, and each has its own value.
 */
package com.pelnono.type

class StickyType {
    companion object {
        /**
         * 个人会话
         */
        const val PERSON_SESSION = 0

        /**
         * 群聊天
         */
        const val GROUP_SESSION = 1

        /**
         * 账号
         */
        const val ACCOUNT = 2

        /**
         * 聚合列表
         */
        const val AGGREGATION = 3

        /**
         * email
         */
        const val EMAIL = 4

        /**
         * 头像
         */
        const val PERSON = 5

        /**
         * 用户组
         */
        const val USER_GROUP = 6
    }
}
