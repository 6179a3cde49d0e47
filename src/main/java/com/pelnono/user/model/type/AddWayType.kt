/*
 * Integer codes for how a user was added, checked by lint only; the annotation lives in source, so
 * at run time these are plain ints.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

/**
 * 添加用户的方式
 */
@IntDef(value = [AddWayType.DEFALUT, AddWayType.ADD_PHONE, AddWayType.ADD_HGNUMBER, AddWayType.ADD_QR, AddWayType.ADD_CARD, AddWayType.ADD_CHAT, AddWayType.ADD_GROUP, AddWayType.ADD_TRENDS, AddWayType.ADD_COPY])
@Retention(AnnotationRetention.SOURCE)
annotation class AddWayType {
    /**
     * All nine constants are listed in IntDef, and their values run 0 to 6 and then 8 and 9. No
     * constant is 7, so lint rejects 7 on an annotated value.
     */
    companion object {
        /**
         * 默认添加
         */
        const val DEFALUT = 0
        /**
         * 手机号添加
         */
        const val ADD_PHONE = 1
        /**
         *
         * 企信号添加
         */
        const val ADD_HGNUMBER = 2
        /**
         *
         * 扫描添加
         */
        const val ADD_QR = 3
        /**
         *
         * 名片添加
         */
        const val ADD_CARD = 4
        /**
         *
         * 从会话添加
         */
        const val ADD_CHAT = 5
        /**
         *
         * 从群组添加
         */
        const val ADD_GROUP = 6
        /**
         *
         *  朋友圈添加
         */
        const val ADD_TRENDS = 8
        /**
         *
         *  从复制添加
         */
        const val ADD_COPY = 9
    }
}
