/*
 * Defines the integer codes a group type can take. It also defines a source-only annotation that
 * lets Android lint check that an Int marked @GroupType holds one of the values listed in @IntDef.
 */
package com.pelnono.imdb.db.model.type

import androidx.annotation.IntDef

/**
 * The listed codes run 0 to 5 and then jump to 100, 101 and 103, so they cannot be treated as a
 * contiguous range or an array index.
 */
@IntDef(
    GroupType.PRIVATELY,
    GroupType.PUBLIC,
    GroupType.TEMPORARY,
    GroupType.DISSOLVE,
    GroupType.QUIT,
    GroupType.REMOVE,
    GroupType.EXTERNAL,
    GroupType.INTERNAL,
    GroupType.ExternalContact,
)

/**
 * SOURCE retention drops the annotation after compilation, so it adds no runtime check and any Int
 * still passes at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GroupType {
    companion object {
        /**
         * 私有群
         */
        const val PRIVATELY = 0

        /**
         * 公共群
         */
        const val PUBLIC = 1

        /**
         * 临时群
         */
        const val TEMPORARY = 2

        /**
         * 解散群
         */
        const val DISSOLVE = 3

        /**
         * 退群
         */
        const val QUIT = 4

        /**
         * 移除
         */
        const val REMOVE = 5

        /**
         * 对外群
         */
        const val EXTERNAL = 100

        /**
         * 对内群
         */
        const val INTERNAL = 101

        /**
         * 接受到外部联系人发送的消息
         */
        const val ExternalContact = 103

        /**
         * 非拥有外部联系人的群主导致的主动退群
         */
        const val ExternalQuitGroup = 201
    }
}
