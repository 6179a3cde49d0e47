/*
 * Source-only annotation of member role codes, numbered from the ordinary member at 0 to the group
 * owner at 2.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 接入角色
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RoomJoinEntityRoleType {
    companion object {
        /**
         * 普通成员
         */
        const val USER = 0

        /**
         * 管理员
         */
        const val ADMIN = 1

        /**
         * 群主
         */
        const val OWNER = 2
    }
}
